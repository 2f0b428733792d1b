package com.health.fit.healthy;

import com.github.crypto.text.util.TextCipher;

public final class StringDecoder {
    private static final TextCipher decryptor;

    static {
        decryptor = new TextCipher();
    }

    // decodes a string obfuscated with the app's fixed password
    public static String decode(final String encoded) {
        return decryptor.decrypt(encoded, "MoveMove");
    }
}
