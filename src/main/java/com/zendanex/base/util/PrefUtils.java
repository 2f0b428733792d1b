/*
 * Reads and writes single values in the app's private, package-named preference file. Every getter
 * catches any exception and returns the caller's default, so an absent key or a value stored under
 * another type reads as the default; the setters catch nothing.
 */
package com.zendanex.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference helper of the maker's SDKs, in the file named after the package as PrivacyUtils
 * uses it. Arguments run (context, value, key); any failure reads as the default.
 */
public class PrefUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, int defaultV, String key) {
        try {
            // getInt throws ClassCastException when the key holds another type, such as a String;
            // the catch turns that into defaultV.
            return prefs(context).getInt(key, defaultV);
        } catch (Exception ignore) {
        }
        return defaultV;
    }

    public static long getLong(Context context, long defaultV, String key) {
        try {
            return prefs(context).getLong(key, defaultV);
        } catch (Exception ignore) {
        }
        return defaultV;
    }

    /**
     * When the key is absent, getString hands back defaultV itself, so the default a caller passes
     * decides what an unset value looks like.
     */
    public static String getString(Context context, String defaultV, String key) {
        try {
            return prefs(context).getString(key, defaultV);
        } catch (Exception ignore) {
        }
        return defaultV;
    }

    public static boolean getBoolean(Context context, boolean defaultV, String key) {
        try {
            return prefs(context).getBoolean(key, defaultV);
        } catch (Exception ignore) {
        }
        return defaultV;
    }

    public static void putInt(Context context, int value, String key) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the value, but a process crash may lose the write.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, long value, String key) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String value, String key) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, boolean value, String key) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
