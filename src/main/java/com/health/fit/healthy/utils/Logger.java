/*
 * Wraps android.util.Log with a level gate and a caller prefix. Each debug, info or error call
 * first recomputes level from enabled. When enabled, level becomes defaultLevel 4, which passes
 * every gate (debug needs 1, info 2, error 4); otherwise -1 blocks all output. Messages then pass
 * through formatMessage, which adds where the call came from while showCaller is set.
 */
package com.health.fit.healthy.utils;

import android.util.Log;

import com.health.fit.healthy.StringDecoder;

import java.util.Locale;

public class Logger {

    private static boolean enabled;
    private static int level = -1;
    private static int defaultLevel = 4;
    private static boolean showCaller = true;
    private static String DEFAULT_TAG = StringDecoder.decode("");

    public static void debug(String message) {
        debug(DEFAULT_TAG, message);
    }

    public static void debug(String tag, String message) {
        debug(tag, message, null);
    }

    public static void debug(String tag, String message, Throwable throwable) {
        refreshLevel();
        if (level >= 1) {
            Log.d(tag, formatMessage(message), throwable);
        }
    }

    public static void info(String message, Throwable throwable) {
        info(DEFAULT_TAG, message, throwable);
    }

    public static void info(String tag, String message, Throwable throwable) {
        refreshLevel();
        if (level >= 2) {
            Log.i(tag, formatMessage(message), throwable);
        }
    }

    public static void info(String message) {
        info(DEFAULT_TAG, message, null);
    }

    public static void error(String tag, String message) {
        error(tag, message, null);
    }

    public static void error(String tag, String message, Throwable throwable) {
        refreshLevel();
        if (level >= 4) {
            Log.e(tag, formatMessage(message), throwable);
        }
    }


    private static void refreshLevel() {
        if (!syncLevel()) {
            level = -1;
        }
    }

    private static boolean syncLevel() {
        if (enabled) {
            level = defaultLevel;
        } else {
            level = -1;
        }
        return enabled;
    }

    // Prefixes the message with the calling class, method and line.
    private static String formatMessage(String msg) {
        if (!showCaller) {
            return msg;
        }
        // A fresh Throwable's stack starts at this method's own frame; the loop walks outward
        // toward the caller.
        StackTraceElement[] stack = new Throwable().fillInStackTrace()
                .getStackTrace();
        // These defaults stay in place only if every frame is skipped.
        String className = StringDecoder.decode("");
        String lineNum = StringDecoder.decode("");

        for (int i = 0; i < stack.length; i++) {
            String fullClassName = stack[i].getClassName();
            // Keeping the text after the last dot gives the simple name, e.g. a.b.Foo becomes Foo;
            // with no dot, lastIndexOf gives -1 and the whole name is kept.
            String name = fullClassName.substring(fullClassName
                    .lastIndexOf('.') + 1);
            // Frames whose simple class name matches the fixed name are skipped, so the first
            // other frame supplies the class, method and line.
            if (name.equals(StringDecoder.decode(""))) {
                continue;
            }
            className = name + StringDecoder.decode("") + stack[i].getMethodName();
            lineNum = "" + stack[i].getLineNumber();
            break;
        }

        return String.format(Locale.CHINA, StringDecoder.decode(""), className, lineNum, msg);
    }

}
