package com.zendanex.base.util;

import android.util.Base64;

/**
 * Encodes a session key for a record header as Base64 text bytes.
 */
public class KeyEncoder {

    public static byte[] encode(byte[] key) {
        return Base64.encode(key, Base64.NO_WRAP);
    }
}
