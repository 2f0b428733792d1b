/*
 * Pulls a JSON document from Firebase Remote Config and spreads it into static settings. The
 * remote parameter name comes from the install attribution. fetchConfig parses that parameter's
 * value, falls back to built-in JSON or empty objects for missing sections, and writes several
 * sections to preferences. Loading the class runs fetchConfig once on the values already active.
 * fetchRemoteConfig fetches new values, activates them and runs fetchConfig again, and
 * refreshIfStale schedules that fetch on the main thread when the stored timestamp is more than 30
 * minutes old. All state is static and shared across the process.
 */
package com.health.fit.healthy.config;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.health.fit.healthy.FitApplication;
import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.utils.Logger;
import com.health.fit.healthy.utils.PrefUtils;
import com.kochava.base.Tracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigManager {
    private static int defaultFlag;
    private static int reservedFlagOne = 1;
    private static int reservedFlagTwo = 1;
    /**
     * Starts at 1 and changes only when the remote JSON has a version entry; if the entry is
     * absent, the previous value is kept.
     */
    private static int defaultVersion = 1;
    private static int optionValue = -1;

    /**
     * In-memory fallback for the persisted value. It is -1 until a fetch saves something, and
     * getCachedValue returns it when preferences hold nothing.
     */
    private static int cachedValue = -1;

    private static JSONArray arrayValues;
    private static JSONObject primaryObject;
    private static JSONObject secondaryObject;
    private static JSONObject thirdObject;
    private static JSONObject fourthObject;
    private static final String optionKey =
            StringDecoder.decode("");
    private static final String primaryKey =
            StringDecoder.decode("");
    private static final String reservedKeyOne = StringDecoder.decode("");
    private static final String reservedKeyTwo = StringDecoder.decode("");
    private static final String reservedKeyThree = StringDecoder.decode("");
    private static final String reservedKeyFour = StringDecoder.decode("");

    public static final String defaultPrimaryJson = StringDecoder.decode("");
    public static final String defaultSecondaryJson = StringDecoder.decode("");
    private static String secondaryKey;
    private static String thirdKey;
    private static String fourthKey;
    private static String versionKey;
    private static String arrayKey;
    private static String cachedValueKey;

    static {
        // The keys are assigned before fetchConfig runs because static code executes in text
        // order; calling fetchConfig earlier would look up null keys.
        secondaryKey = StringDecoder.decode("");
        thirdKey = StringDecoder.decode("");
        fourthKey = StringDecoder.decode("");
        versionKey = StringDecoder.decode("");
        arrayKey = StringDecoder.decode("");
        cachedValueKey = StringDecoder.decode("");
        // Runs the first time the class is used and reads whatever Remote Config values are
        // already active; it does not fetch from the network.
        fetchConfig();
    }

    private static void setDefaultVersion(int defaultVersion) {
        RemoteConfigManager.defaultVersion = defaultVersion;
    }

    private static void setArrayValues(JSONArray arrayValues) {
        RemoteConfigManager.arrayValues = arrayValues;
    }

    /**
     * Keeps the field and the preference in step, so getCachedValue sees the same number whichever
     * source answers.
     */
    private static void saveCachedValue(int value) {
        cachedValue = value;
        PrefUtils.putInt(cachedValueKey, cachedValue);
    }

    public static int getCachedValue() {
        // The stored preference wins when present; otherwise the in-memory value is returned,
        // which is -1 before any save.
        return PrefUtils.getInt(cachedValueKey, cachedValue);
    }

    private static void setOptionValue(int value) {
        RemoteConfigManager.optionValue = value;
    }

    /**
     * Each section is handled in its own try block, so a bad section does not stop the later ones.
     * If the remote value is not a JSON object, json is null and nothing changes.
     */
    public static void fetchConfig() {
        JSONObject json = fetchRemoteJson();
        Logger.info(StringDecoder.decode("") + json);
        if (json != null) {
            setDefaultVersion(json.optInt(versionKey, defaultVersion));
            try {
                // The stored array is replaced only when the key exists; otherwise the earlier
                // array, or null, stays.
                if (json.has(arrayKey))
                    setArrayValues(json.getJSONArray(arrayKey));
            } catch (Exception e) {
            }
            try {
                if (json.has(primaryKey)) {
                    // optJSONObject gives null when the key holds something other than an object,
                    // and that null is stored.
                    setPrimaryObject(json.optJSONObject(primaryKey));
                } else {
                    // A missing key falls back to the built-in JSON text; if that text fails to
                    // parse, the previous object is kept.
                    setPrimaryObject(new JSONObject(defaultPrimaryJson));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (json.has(secondaryKey)) {
                    setSecondaryObject(json.optJSONObject(secondaryKey));
                } else {
                    setSecondaryObject(new JSONObject(defaultSecondaryJson));
                }
            } catch (JSONException e) {
            }
            try {
                if (json.has(thirdKey)) {
                    setThirdObject(json.optJSONObject(thirdKey));
                } else {
                    // With no remote section, an empty object is stored and persisted, replacing
                    // anything saved before.
                    setThirdObject(new JSONObject());
                }
            } catch (Exception e) {
            }
            try {
                if (json.has(fourthKey)) {
                    setFourthObject(json.optJSONObject(fourthKey));
                } else {
                    setFourthObject(new JSONObject());
                }
            }
            catch (Exception e) {
            }
            // These hooks are called again after the setters, which already called them, so each
            // hook runs twice per fetch.
            applyThirdObject();
            applyFourthObject();
            // Absent keys keep the current values. The option stays -1 until a fetch supplies it,
            // and the cached value is written back to preferences either way.
            setOptionValue(json.optInt(optionKey, optionValue));
            saveCachedValue(json.optInt(cachedValueKey, cachedValue));
        }

    }

    /**
     * Synchronized on the class, so concurrent callers check the timestamp one at a time. When no
     * timestamp is stored, lastTime is 0, so the first call always schedules a fetch.
     */
    public static synchronized void refreshIfStale() {
        StringDecoder.decode("");
        final long lastTime = com.zendanex.base.util.PrefUtils.getLong(FitApplication.getContext(), 0L,
                StringDecoder.decode(""));

        // 30 * 60 * 1000 = 1,800,000 ms. For example, a stored time 40 minutes ago gives 2,400,000
        // ms and passes, while 20 minutes ago gives 1,200,000 ms and does not.
        if (System.currentTimeMillis() - lastTime
                > 30 * 60 * 1000) {
            // The fetch is posted to the main looper 5000 ms later, so it runs on the main thread
            // whichever thread called this method.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            fetchRemoteConfig();
                        }
                    }
                    , 5000);

        }
    }

    private static JSONObject fetchRemoteJson() {
        // The parameter name depends on attribution, so different install sources read different
        // JSON documents.
        String json = FirebaseRemoteConfig.getInstance().getString(getAttributionValue());
        JSONObject object = null;
        try {
            // Any parse failure, such as a value that is not a JSON object, leaves null, which
            // fetchConfig treats as no update.
            object = new JSONObject(json);
        } catch (Exception e) {
        }
        return object;
    }

    private static String getAttributionValue() {
        String attributionValue = "";
        // A fixed decoded name is used when the attribution is not JSON, the tracker throws, or
        // the status field is empty; otherwise another field of the attribution JSON becomes the
        // parameter name.
        try {
            attributionValue = Tracker.getAttribution();
            JSONObject json = new JSONObject(attributionValue);
            String status = json.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(status))
                attributionValue = json.optString(StringDecoder.decode(""));
            else
                attributionValue = StringDecoder.decode("");
        } catch (Exception e) {
            attributionValue = StringDecoder.decode("");
        }
        return attributionValue;
    }

    public static void fetchRemoteConfig() {
        AnalyticsTracker.trackEvent(Constants.REMOTE_CONFIG, Constants.REMOTE_CONFIG,
                StringDecoder.decode(""));
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false).build();
        FirebaseRemoteConfig.getInstance().setConfigSettings(configSettings);
        // 7200000 ms is a two-hour cache expiry: if the cached values are younger than that,
        // Firebase may answer from cache instead of the network.
        FirebaseRemoteConfig.getInstance().fetch(7200000L).addOnCompleteListener(new OnCompleteListener<Void>() {

            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // A failed fetch ends without touching the current settings.
                if (task.isSuccessful()) {
                    AnalyticsTracker.trackEvent(
                            Constants.REMOTE_CONFIG, Constants.REMOTE_CONFIG,
                            StringDecoder.decode(""));
                    // Activation must come before fetchConfig, because getString reads only
                    // activated values.
                    FirebaseRemoteConfig.getInstance()
                            .activateFetched();
                    fetchConfig();
                }
            }

        });
    }

    private static void setThirdObject(JSONObject thirdObject) {
        RemoteConfigManager.thirdObject = thirdObject;
        // Stored as the object's text form; a null object is written as the text "null".
        PrefUtils.putString(StringDecoder.decode(""),
                thirdObject + "");
        applyThirdObject();
    }

    private static void setFourthObject(JSONObject fourthObject) {
        RemoteConfigManager.fourthObject = fourthObject;
        PrefUtils.putString(StringDecoder.decode(""),
                fourthObject + "");
        applyFourthObject();
    }

    public static void applyThirdObject() {
    }

    public static void applyFourthObject() {
    }

    /**
     * Persisted like the third and fourth sections but, unlike them, triggers no apply hook.
     */
    private static void setSecondaryObject(JSONObject secondaryObject) {
        RemoteConfigManager.secondaryObject = secondaryObject;
        PrefUtils.putString(StringDecoder.decode(""),
                secondaryObject + "");
    }

    /**
     * Kept in memory only; nothing here writes it to preferences.
     */
    private static void setPrimaryObject(JSONObject primaryObject) {
        RemoteConfigManager.primaryObject = primaryObject;
    }
}
