package com.talmetec.sdk.api;

import android.content.Context;

import com.talmetec.sdk.api.internal.report.EventReporter;
import com.zendanex.base.util.MainThread;

public class AnalyticsFacade {

    /**
     * application context
     */
    private static Context appContext;

    /**
     * Initialize the analytics library
     *
     * @param context application context
     */
    public static void initialize(Context context) {
        // The application context is stored, not the caller's; calling report before this passes a
        // null context on to EventReporter.
        appContext = context.getApplicationContext();
        // Prepared once here; EventReporter posts every send through MainThread.getHandler().
        MainThread.prepare();
    }

    /**
     * Report event record
     *
     * @param data event data
     */
    public static void report(EventData data) {
        EventReporter.report(appContext, data);
    }
}
