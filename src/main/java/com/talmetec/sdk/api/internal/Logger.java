package com.talmetec.sdk.api.internal;

import android.util.Log;

/**
 * Simple logging utility class
 */
public class Logger {

    /**
     * Tag used for log print
     */
    public static final String TAG = "KoalaAnalyticsTag";

    /**
     * Print a error to logcat
     * @param message error message
     */
    public static void logError(String message) {
        // All SDK errors go under one tag, so logcat can filter them together.
        Log.e(TAG, message);
    }
}
