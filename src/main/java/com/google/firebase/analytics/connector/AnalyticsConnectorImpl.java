/*
 * Forwards analytics events and user properties from named origins to one shared AppMeasurement,
 * and silently drops any call that the AnalyticsConnectorChecks rules reject. getInstance builds
 * the single connector on first use with double-checked locking, and logEvent and setUserProperty
 * then filter each call and delegate it to that measurement object.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;
import android.support.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorChecks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
    /**
     * volatile so that the double-checked lock in getInstance shows other threads a fully
     * constructed connector.
     */
    private static volatile AnalyticsConnector instance;
    private final AppMeasurement appMeasurement;
    private final Map<String, Object> values;

    private AnalyticsConnectorImpl(AppMeasurement measurement) {
        Preconditions.checkNotNull(measurement);
        this.appMeasurement = measurement;
        this.values = new ConcurrentHashMap();
    }

    @RequiresPermission(allOf = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK"})
    public static AnalyticsConnector getInstance(Context context) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(context.getApplicationContext());
        // The outer check avoids locking once the connector exists; the inner check, taken under
        // the lock, stops two threads that both saw null from each building a connector.
        if (instance == null) {
            synchronized (AnalyticsConnector.class) {
                if (instance == null) {
                    instance = new AnalyticsConnectorImpl(AppMeasurement.getInstance(context));
                }
            }
        }
        return instance;
    }

    @Override
    @WorkerThread
    public void logEvent(@NonNull String origin, @NonNull String name, Bundle params) {
        // A null bundle becomes an empty one, so the checks and the measurement call always
        // receive a non-null params object.
        if (params == null) {
            params = new Bundle();
        }
        // All three checks must pass; a rejected event is dropped with no exception and no return
        // value to signal it.
        if (AnalyticsConnectorChecks.isOriginAllowed(origin) && AnalyticsConnectorChecks.isEventAllowed(name, params) && AnalyticsConnectorChecks.isEventAllowedForOrigin(origin, name, params)) {
            this.appMeasurement.logEventInternal(origin, name, params);
        }
    }

    @Override
    public void setUserProperty(@NonNull String origin, @NonNull String name, Object value) {
        if (AnalyticsConnectorChecks.isOriginAllowed(origin) && AnalyticsConnectorChecks.isUserPropertyAllowed(name)) {
            // "_ce1" and "_ce2" may only be set from the "fcm" and "frc" origins
            if ((!name.equals("_ce1") && !name.equals("_ce2")) || origin.equals("fcm") || origin.equals("frc")) {
                this.appMeasurement.setUserPropertyInternal(origin, name, value);
            }
        }
    }
}
