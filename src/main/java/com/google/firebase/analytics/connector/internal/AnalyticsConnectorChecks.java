package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Decides which events and user properties another SDK may pass on through AnalyticsConnector.
 * Names starting with a reserved prefix belong to analytics itself; names starting with "_" are
 * internal and only the "fcm" and "frc" origins may log them.
 */
public class AnalyticsConnectorChecks {
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

    public static boolean isOriginAllowed(String origin) {
        return !TextUtils.isEmpty(origin);
    }

    public static boolean isEventAllowed(String name, Bundle params) {
        if (!isNameAllowed(name)) {
            return false;
        }
        for (String key : params.keySet()) {
            if (!isNameAllowed(key)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEventAllowedForOrigin(String origin, String name, Bundle params) {
        return !name.startsWith("_") || origin.equals("fcm") || origin.equals("frc");
    }

    public static boolean isUserPropertyAllowed(String name) {
        return isNameAllowed(name);
    }

    private static boolean isNameAllowed(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }
}
