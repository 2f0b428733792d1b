/*
 * Sends each tracked event both to Firebase Analytics and to a Google Analytics tracker, all held
 * in static fields. init must run first: it creates both clients and turns on exception reporting
 * and advertising-ID collection on the tracker. trackEvent, trackTiming and trackAction each log
 * the call, build a Bundle for Firebase and send a matching hit through the tracker, catching and
 * discarding every exception. Bundle keys, messages and names are obtained through
 * StringDecoder.decode.
 */
package com.health.fit.healthy.analytics;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.utils.Logger;

public class AnalyticsTracker
{
    private static final String sourceKey;
    public static final String actionKey;
    public static final String categoryKey;
    public static final String valueKey;
    private static String labelKey;
    private static String extraKey;
    private static GoogleAnalytics googleAnalytics;
    private static Tracker defaultTracker;
    private static FirebaseAnalytics firebaseAnalytics;
    
    static {
        AnalyticsTracker.labelKey = StringDecoder.decode("");
        AnalyticsTracker.extraKey = StringDecoder.decode("");
        sourceKey = StringDecoder.decode("");
        actionKey = StringDecoder.decode("");
        categoryKey = StringDecoder.decode("");
        valueKey = StringDecoder.decode("");
    }
    
    public static void init(final Context context) {
        AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        AnalyticsTracker.googleAnalytics = GoogleAnalytics.getInstance(context);
        AnalyticsTracker.defaultTracker = AnalyticsTracker.googleAnalytics.newTracker(StringDecoder.decode(""));
        AnalyticsTracker.defaultTracker.enableExceptionReporting(true);
        AnalyticsTracker.defaultTracker.enableAdvertisingIdCollection(true);
    }
    
    public static FirebaseAnalytics getFirebaseAnalytics() {
        // Before init this only logs and still returns null, so the logEvent calls below then
        // throw inside their try blocks and nothing is sent.
        if (AnalyticsTracker.firebaseAnalytics == null) {
            Logger.info(StringDecoder.decode(""));
        }
        return AnalyticsTracker.firebaseAnalytics;
    }
    
    public static void trackEvent(@NonNull final String category, final String action, @Nullable final String label) {
        try {
            // A null or empty category logs a message and returns before anything is sent, so
            // neither service sees the event.
            if (TextUtils.isEmpty(category)) {
                Logger.info(StringDecoder.decode(""));
                return;
            }
            Logger.info(StringDecoder.decode("") + category + " " + action + " " + label);
            final Bundle bundle = new Bundle();
            // action serves both as the Firebase event name and as the value under labelKey, while
            // label goes under extraKey.
            bundle.putString(AnalyticsTracker.labelKey, action);
            bundle.putString(AnalyticsTracker.extraKey, label);
            getFirebaseAnalytics().logEvent(action, bundle);
            // The tracker hit shares one try block with the Firebase call, so if the Firebase call
            // throws, this hit is skipped.
            AnalyticsTracker.defaultTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
        }
        catch (Exception ex) {}
    }
    
    public static void trackTiming(@NonNull final String category, final String variable, final long durationMillis) {
        try {
            if (TextUtils.isEmpty(category)) {
                Logger.info(StringDecoder.decode(""));
                return;
            }
            Logger.info(StringDecoder.decode("") + category + " " + variable + " " + durationMillis);
            final Bundle bundle = new Bundle();
            bundle.putString(AnalyticsTracker.labelKey, variable);
            // Firebase receives whole seconds by integer division, so 2500 ms becomes 2, while the
            // timing hit below keeps the full 2500 ms.
            bundle.putLong(StringDecoder.decode(""), durationMillis / 1000L);
            getFirebaseAnalytics().logEvent(variable, bundle);
            AnalyticsTracker.defaultTracker.send(new HitBuilders.TimingBuilder().setCategory(category).setVariable(variable).setValue(durationMillis).build());
        }
        catch (Exception ex) {}
    }
    
    public static void trackAction(final String name, final String screen) {
        try {
            final Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), name);
            // The screen values are added only when screen is non-empty, but setScreenName below
            // still receives screen even when it is null or empty.
            if (!TextUtils.isEmpty(screen)) {
                bundle.putString(StringDecoder.decode(""), screen);
                bundle.putString(StringDecoder.decode(""), screen);
            }
            Logger.info(StringDecoder.decode("") + name + " " + screen);
            getFirebaseAnalytics().logEvent(StringDecoder.decode(""), bundle);
            AnalyticsTracker.defaultTracker.setScreenName(screen);
            AnalyticsTracker.defaultTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        catch (Exception ex) {}
    }
}
