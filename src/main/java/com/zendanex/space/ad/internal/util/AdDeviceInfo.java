package com.zendanex.space.ad.internal.util;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * App facts the ad SDK sends with its config request.
 */
public class AdDeviceInfo {
    private static final String SDK_VERSION = "1.0.0";

    /**
     * The SDK's hidden strings cannot be decoded here: decode hands back its input unchanged.
     */
    public static String decode(String encoded) {
        return encoded;
    }

    /**
     * The app is known to the ad server by its package name.
     */
    public static String getAppKey(Context context) {
        return context.getPackageName();
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * MD5 of the given string, as 32 lower-case hex digits.
     */
    public static String sign(Context context, String value) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
