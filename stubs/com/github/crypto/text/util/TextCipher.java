// Stand-in for the text cipher library (not served by any registry): hands back its input
// unchanged, so every hidden string stays as written ("").
package com.github.crypto.text.util;

public class TextCipher {

    public String decrypt(String text, String password) {
        return text;
    }
}
