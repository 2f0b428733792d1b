package com.talmetec.sdk.api.internal.report;

import android.content.Context;

import com.zendanex.base.util.PrefUtils;

/**
 * Check record meta timing
 */
public class MetaRecordTimer {

    /**
     * Last time meta was recorded
     */
    public volatile static long lastRecordTime = 0;

    /**
     * default record interval
     */
    public static long recordInterval = 12 * 60 * 60 * 1000;

    /**
     * Load last record meta information from storage
     * @param ctx application context
     */
    public static void loadLastRecordTime(Context ctx) {
        lastRecordTime = PrefUtils.getLong(ctx,
                                          MetaRecordTimer.lastRecordTime,
                                          "LASTRECORDMETATIME");
    }
}
