package com.google.firebase.analytics.connector;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Lets other Firebase SDKs log events and user properties into analytics under their own origin.
 */
public interface AnalyticsConnector {
    void logEvent(@NonNull String origin, @NonNull String name, Bundle params);

    void setUserProperty(@NonNull String origin, @NonNull String name, Object value);
}
