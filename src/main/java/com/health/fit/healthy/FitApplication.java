/*
 * Application entry point: it keeps the application context and one Gson instance in static
 * fields, sets up the main-thread helper, step database and analytics in that order, and then
 * starts the notification service. The context is stored before the other initializers run, so
 * getContext already returns it while they run.
 */
package com.health.fit.healthy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.db.StepDatabase;
import com.health.fit.healthy.ui.service.NotifitcationService;
import com.zendanex.base.util.MainThread;

public class FitApplication extends Application {

    private static Context context;
    private static final Gson jsonParser = new Gson();

    public static Context getContext() {
        return context;
    }

    public static Gson getJsonParser() {
        return jsonParser;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        MainThread.init();
        StepDatabase.getInstance().init(this);
        AnalyticsTracker.init(this);
        try {
            Intent service = new Intent(this, NotifitcationService.class);
            // From Android O on, a background start must go through startForegroundService; older
            // versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service);
            } else {
                startService(service);
            }
        } catch (Exception e) {
        }
    }
}
