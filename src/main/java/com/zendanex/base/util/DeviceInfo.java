package com.zendanex.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device facts sent with events and ad config requests.
 */
public class DeviceInfo {

    public static String getDeviceType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * No advertising-id service is on the class path, so no advertising id can be read.
     */
    public static String getGaid(Context context) {
        return "";
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * A random id made on first use and kept in preferences.
     */
    public static synchronized String getDuid(Context context) {
        String duid = PrefUtils.getString(context, "", "duid");
        if (duid.isEmpty()) {
            duid = UUID.randomUUID().toString();
            PrefUtils.putString(context, duid, "duid");
        }
        return duid;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
