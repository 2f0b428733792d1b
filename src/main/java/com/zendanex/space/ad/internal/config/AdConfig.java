/*
 * Holds the remote ad configuration in static fields. It refreshes from a server at most once per
 * interval and otherwise reloads values stored through PrefUtils. updateConfig compares the
 * persisted last-success time with the interval. When stale, it posts a signed request to
 * MainThread's handler, applies and persists the JSON reply, and on any failure falls back to the
 * cached values. Both paths end by notifying the static listener. Any field missing from a reply
 * or from preferences keeps its current value.
 */
package com.zendanex.space.ad.internal.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zendanex.base.util.DeviceInfo;
import com.zendanex.base.util.HttpUtils;
import com.zendanex.base.util.MainThread;
import com.zendanex.base.util.PrefUtils;
import com.zendanex.space.ad.internal.util.AdDeviceInfo;

import org.json.JSONObject;

public class AdConfig {
    /**
     * Set to now when a fetch starts, but overwritten from preferences at each updateConfig call;
     * only the persisted LAUPTIKE value decides staleness.
     */
    private static long lastUpdateTime;
    /**
     * Raw hours. Reads go through getEffectiveUpdateInterval, so the default of 1 acts as 6.
     */
    private static int updateInterval = 1;

    private static int homeSwitch;
    private static int interstitialSwitch;
    private static int openNumber;
    private static int backHomeCount;

    private static int nativeAdSwitch;
    private static int loadAdSwitch;
    private static int adCategory = 1;

    /**
     * Used as the preference default, so AdManager initializes with this value until a config or
     * cached value replaces it.
     */
    private static String admobAppId = "ca-app-pub-0000000000000000~0000000000";

    /**
     * Null until a reply or a cached string supplies them. They are persisted as JSON text under
     * faui, gaui, apl and afc.
     */
    private static JSONObject fullAdUnit, galleryAdUnit, adPlacementList, adFrequencyConfig;

    /**
     * A single static slot, so assigning a listener replaces the previous one.
     */
    public static ConfigListener listener;

    /**
     * System property that points the config request at another server (one on this machine for
     * runs and tests); unset, the ad server's URL is used.
     */
    public static final String URL_PROPERTY = "zendanex.adconfig.url";

    /**
     * With the default interval, the threshold is 6*60*60*1000 = 21,600,000 ms. A last success 7
     * hours ago triggers a fetch, while one 2 hours ago reloads the cache. The product is computed
     * in int, so intervals above 596 hours wrap around. The interval read here is the field's
     * current value, which is still the default until a config is loaded in this process.
     */
    public static void updateConfig(Context context) {
        // A missing key reads as 0, so the first run fetches.
        lastUpdateTime = PrefUtils.getLong(context, 0L, "LAUPTIKE");
        if (System.currentTimeMillis() - lastUpdateTime > getEffectiveUpdateInterval() * 60 * 60 * 1000) {
            lastUpdateTime = System.currentTimeMillis();
            fetchConfig(context);
        } else {
            // On this path the listener is called synchronously on the caller's thread, unlike the
            // fetch path.
            loadFromCache(context);
            if (listener != null) {
                listener.onConfigUpdated();
            }
        }
    }

    /**
     * Each preference default is the current field value, so absent keys leave fields unchanged.
     * JSON strings that are empty or fail to parse also leave the field as it was.
     */
    private static void loadFromCache(Context context) {
        setUpdateInterval(PrefUtils.getInt(context, updateInterval, "upt"));
        setHomeSwitch(PrefUtils.getInt(context, homeSwitch, "hsw"));
        setInterstitialSwitch(PrefUtils.getInt(context, interstitialSwitch, "ysw"));
        setOpenNumber(PrefUtils.getInt(context, openNumber, "ons"));
        setBackHomeCount(PrefUtils.getInt(context, backHomeCount, "bhcs"));
        setLoadAdSwitch(PrefUtils.getInt(context, loadAdSwitch, "las"));
        setNativeAdSwitch(PrefUtils.getInt(context, nativeAdSwitch, "nas"));
        setAdmobAppId(PrefUtils.getString(context, admobAppId, "aai"));
        setAdCategory(PrefUtils.getInt(context, adCategory, "acat"));
        if (!TextUtils.isEmpty(PrefUtils.getString(context, "", "faui"))) {
            try {
                setFullAdUnit(new JSONObject(PrefUtils.getString(context, "", "faui")));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(PrefUtils.getString(context, "", "gaui"))) {
            try {
                setGalleryAdUnit(new JSONObject(PrefUtils.getString(context, "", "gaui")));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(PrefUtils.getString(context, "", "apl"))) {
            try {
                setAdPlacementList(new JSONObject(PrefUtils.getString(context, "", "apl")));
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(PrefUtils.getString(context, "", "afc"))) {
            try {
                setAdFrequencyConfig(new JSONObject(PrefUtils.getString(context, "", "afc")));
            } catch (Exception e) {
            }
        }
    }

    /**
     * A missing field keeps its current value.
     */
    private static void applyConfig(Context context, JSONObject jsonObject) {
        setHomeSwitch(jsonObject.optInt("hsw", homeSwitch));
        setInterstitialSwitch(jsonObject.optInt("ysw", interstitialSwitch));
        setUpdateInterval(jsonObject.optInt("upt", updateInterval));
        setOpenNumber(jsonObject.optInt("ons", openNumber));
        setBackHomeCount(jsonObject.optInt("bhcs", backHomeCount));
        setLoadAdSwitch(jsonObject.optInt("las", loadAdSwitch));
        setNativeAdSwitch(jsonObject.optInt("nas", nativeAdSwitch));
        setAdmobAppId(jsonObject.optString("aai", admobAppId));
        setAdCategory(jsonObject.optInt("acat", adCategory));
        // Sub-objects are replaced only when the key holds a JSON object; a missing key, or a
        // value of another type, keeps the previous object.
        if (jsonObject.optJSONObject("faui") != null) {
            setFullAdUnit(jsonObject.optJSONObject("faui"));
        }
        if (jsonObject.optJSONObject("gaui") != null) {
            setGalleryAdUnit(jsonObject.optJSONObject("gaui"));
        }
        if (jsonObject.optJSONObject("apl") != null) {
            setAdPlacementList(jsonObject.optJSONObject("apl"));
        }
        if (jsonObject.optJSONObject("afc") != null) {
            setAdFrequencyConfig(jsonObject.optJSONObject("afc"));
        }
        // Persists the merged state rather than the raw reply, so loadFromCache later restores the
        // same values. upt is stored clamped: a server value of 2 is saved as 6.
        PrefUtils.putInt(context, getHomeSwitch(), "hsw");
        PrefUtils.putInt(context, getInterstitialSwitch(), "ysw");
        PrefUtils.putInt(context, getEffectiveUpdateInterval(), "upt");
        PrefUtils.putInt(context, getOpenNumber(), "ons");
        PrefUtils.putInt(context, getBackHomeCount(), "bhcs");
        PrefUtils.putInt(context, getLoadAdSwitch(), "las");
        PrefUtils.putInt(context, getNativeAdSwitch(), "nas");
        PrefUtils.putString(context, getAdmobAppId(), "aai");
        PrefUtils.putInt(context, getAdCategory(), "acat");
        if (getFullAdUnit() != null) {
            PrefUtils.putString(context, getFullAdUnit().toString(), "faui");
        }
        if (getGalleryAdUnit() != null) {
            PrefUtils.putString(context, getGalleryAdUnit().toString(), "gaui");
        }
        if (getAdPlacementList() != null) {
            PrefUtils.putString(context, getAdPlacementList().toString(), "apl");
        }
        if (getAdFrequencyConfig() != null) {
            PrefUtils.putString(context, getAdFrequencyConfig().toString(), "afc");
        }
    }

    /**
     * synchronized covers only posting the task. The request, parsing and apply run later inside
     * the Runnable, so two calls can queue two fetches.
     */
    private static synchronized void fetchConfig(final Context context) {

        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // When the URL_PROPERTY system property is set, it replaces the default
                    // endpoint.
                    String url = System.getProperty(URL_PROPERTY, "https://api.adconfig.example/api/getADConfig");

                    String param = "app_key=" + AdDeviceInfo.getAppKey(context)
                            + "&duid=" + DeviceInfo.getDuid(context) + "&sdk_version=" + AdDeviceInfo.getSdkVersion()
                            + "&gaid=" + DeviceInfo.getGaid(context);

                    // The signed text is app key, device id and SDK version joined in that order
                    // with no separators. Changing the parts or their order changes the value sent
                    // as vs.
                    String vsStr = AdDeviceInfo.getAppKey(context) + DeviceInfo.getDuid(context) + AdDeviceInfo.getSdkVersion();

                    param = param + "&vs=" + AdDeviceInfo.sign(context, vsStr);

                    String jsonStr = HttpUtils.request(url, param);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    applyConfig(context, jsonObject);

                    // Reached only if the request, parsing and apply all succeed. Any exception
                    // skips this write and loads the cached config for the listener instead.
                    PrefUtils.putLong(context, System.currentTimeMillis(), "LAUPTIKE");

                    if (listener != null) {
                        listener.onConfigUpdated();
                    }
                } catch (Exception e) {
                    // The fallback reloads preferences, which also overwrites fields applyConfig
                    // set before a failure, and the listener is still notified. Because LAUPTIKE
                    // is not written, the next updateConfig call tries the fetch again.
                    Log.d("exception", e.getMessage());
                    loadFromCache(context);
                    if (listener != null) {
                        listener.onConfigUpdated();
                    }
                }
            }
        });
    }

    /**
     * Getters return the static values as last set; none of them triggers a refresh.
     */
    public static int getHomeSwitch() {
        return homeSwitch;
    }

    public static void setHomeSwitch(int homeSwitch) {
        AdConfig.homeSwitch = homeSwitch;
    }

    public static int getInterstitialSwitch() {
        return interstitialSwitch;
    }

    public static void setInterstitialSwitch(int interstitialSwitch) {
        AdConfig.interstitialSwitch = interstitialSwitch;
    }

    public static int getOpenNumber() {
        return openNumber;
    }

    public static void setOpenNumber(int openNumber) {
        AdConfig.openNumber = openNumber;
    }

    public static int getBackHomeCount() {
        return backHomeCount;
    }

    public static void setBackHomeCount(int backHomeCount) {
        AdConfig.backHomeCount = backHomeCount;
    }

    /**
     * Returns the shared object itself. A change made by a caller is persisted at the next
     * applyConfig unless the reply replaces faui.
     */
    public static JSONObject getFullAdUnit() {
        return fullAdUnit;
    }

    public static void setFullAdUnit(JSONObject fullAdUnit) {
        AdConfig.fullAdUnit = fullAdUnit;
    }

    public static JSONObject getGalleryAdUnit() {
        return galleryAdUnit;
    }

    public static JSONObject getAdPlacementList() {
        return adPlacementList;
    }

    public static JSONObject getAdFrequencyConfig() {
        return adFrequencyConfig;
    }

    public static void setAdPlacementList(JSONObject adPlacementList) {
        AdConfig.adPlacementList = adPlacementList;
    }

    public static void setGalleryAdUnit(JSONObject galleryAdUnit) {
        AdConfig.galleryAdUnit = galleryAdUnit;
    }

    public static void setAdFrequencyConfig(JSONObject adFrequencyConfig) {
        AdConfig.adFrequencyConfig = adFrequencyConfig;
    }

    public static int getLoadAdSwitch() {
        return loadAdSwitch;
    }

    public static void setLoadAdSwitch(int loadAdSwitch) {
        AdConfig.loadAdSwitch = loadAdSwitch;
    }

    public static int getNativeAdSwitch() {
        return nativeAdSwitch;
    }

    public static void setNativeAdSwitch(int nativeAdSwitch) {
        AdConfig.nativeAdSwitch = nativeAdSwitch;
    }

    public static String getAdmobAppId() {
        return admobAppId;
    }

    public static void setAdmobAppId(String admobAppId) {
        AdConfig.admobAppId = admobAppId;
    }

    // Refresh interval in hours, never less than 6.
    private static int getEffectiveUpdateInterval() {
        if (updateInterval < 6) {
            return 6;
        }
        return updateInterval;
    }

    /**
     * Stores the raw value; the minimum is applied only when the value is read.
     */
    private static void setUpdateInterval(int updateInterval) {
        AdConfig.updateInterval = updateInterval;
    }

    public static void setAdCategory(int adCategory) {
        AdConfig.adCategory = adCategory;
    }

    public static int getAdCategory() {
        return adCategory;
    }
}
