/*
 * Base for AppCompat screens. Each creation logs a page action under the class's simple name and
 * creates a Handler. A static flag records that some BaseActivity has been created. Once that flag
 * is set, a later one started with FLAG_ACTIVITY_REORDER_TO_FRONT finishes immediately.
 */
package com.health.fit.healthy.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;

public class BaseActivity extends AppCompatActivity {

    public Handler handler;
    private Context context;
    /**
     * Static, so it is shared by every subclass for the life of the process; nothing shown resets
     * it.
     */
    private static boolean launchedFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AnalyticsTracker.trackAction(Constants.CATEGORY_PAGE, getClass().getSimpleName());
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreate.
        handler = new Handler();
        if (launchedFlag && getIntent() != null) {
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                finish();
                return;
            }
        }
        launchedFlag = true;
    }

    public Context getContext() {
        return context;
    }
}
