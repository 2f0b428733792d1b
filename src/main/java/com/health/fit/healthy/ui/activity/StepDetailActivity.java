/*
 * Shows today's step total, distance and a calorie value, with a circular ring that fills toward
 * 20000 steps, and opens the step report from two tap targets. onCreate wires the views and calls
 * updateViews with animation. After that, the receiver registered in onResume calls updateViews
 * without animation each time its action arrives. The action on the launch intent selects which
 * entry event is tracked.
 */
package com.health.fit.healthy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.bean.step.StepData;
import com.health.fit.healthy.db.StepDatabase;
import com.health.fit.healthy.ui.base.BaseActivity;
import com.health.fit.healthy.ui.widget.CircleProgressAnimation;
import com.health.fit.healthy.ui.widget.CircleProgressView;
import com.health.fit.healthy.ui.widget.RippleLayout;
import com.health.fit.healthy.ui.widget.TextValueAnimation;
import com.health.fit.healthy.utils.AppUtils;
import com.health.fit.healthy.utils.FontHelper;
import com.health.fit.healthy.utils.Logger;
import com.moveplus.officeworkout.fitness.R;

import java.util.List;

public class StepDetailActivity extends BaseActivity {
    private Toolbar toolbar;
    private ImageView reportButton;

    private TextView stepCountView;
    private TextView distanceView;
    private TextView kcalView;
    private CircleProgressView progressView;
    private LottieAnimationView arrowAnimation;
    private RippleLayout rippleLayout;

    /**
     * Calls updateViews(false), so live updates replace the text at once instead of replaying the
     * count-up. Empty actions are skipped before the comparison, which also keeps equals from
     * being called on null.
     */
    BroadcastReceiver stepReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    updateViews(false);
                }
            }
        }
    };

    public static void start(Context context) {
        AnalyticsTracker.trackEvent(Constants.CATEGORY_STEP_DETAIL, Constants.ACTION_SHOW_STEP_DETAIL, "");
        context.startActivity(new Intent(context, StepDetailActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_detail);
        toolbar = findViewById(R.id.toolbar);
        reportButton = findViewById(R.id.step_report);
        stepCountView = findViewById(R.id.tv_step);
        distanceView = findViewById(R.id.tv_distance);
        kcalView = findViewById(R.id.tv_kcal);
        progressView = findViewById(R.id.progress);

        FontHelper.applyTypeface(stepCountView);

        progressView.setBackCircleColor(getResources().getColor(R.color.step_detail_progress_bg));
        progressView.setCircleColor(getResources().getColor(R.color.step_detail_progress_fore));
        // The 20000 maximum matches the cap in updateViews, where totals at or above it draw a
        // full ring.
        progressView.setMaxProgress(20000);

        arrowAnimation = findViewById(R.id.iv_step_arrow);
        arrowAnimation.playAnimation();

        rippleLayout = findViewById(R.id.ripple_layout);
        rippleLayout.setQueryProgressInterface(new RippleLayout.QueryProgressCallback() {
            @Override
            public void onQueryProgress() {
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The top area and the report icon log the same event and open the same report screen.
        findViewById(R.id.top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(Constants.CATEGORY_STEP_DETAIL, Constants.ACTION_CLICK_STEP_REPORT, StringDecoder.decode(""));
                StepReportActivity.start(StepDetailActivity.this);
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(Constants.CATEGORY_STEP_DETAIL, Constants.ACTION_CLICK_STEP_REPORT, StringDecoder.decode(""));
                StepReportActivity.start(StepDetailActivity.this);
            }
        });

        // The first values come from the database with animation, before onResume registers the
        // receiver for later updates.
        updateViews(true);
        Intent intent = getIntent();
        // Compares the action with three strings in turn and tracks only the first match. An
        // unknown action tracks nothing, and so does a missing or empty one.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            if (intent.getAction().equals(StringDecoder.decode(""))) {
                AnalyticsTracker.trackEvent(Constants.CATEGORY_STEP_DETAIL_ENTRY, Constants.ACTION_ENTRY_PRIMARY, "");
            } else if (intent.getAction().equals(StringDecoder.decode(""))) {
                AnalyticsTracker.trackEvent(Constants.CATEGORY_STEP_DETAIL_ENTRY, Constants.ACTION_ENTRY_SECONDARY, "");
            } else if (intent.getAction().equals(StringDecoder.decode(""))) {
                AnalyticsTracker.trackEvent(Constants.CATEGORY_STEP_DETAIL_ENTRY, Constants.ACTION_ENTRY_TERTIARY, "");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        this.registerReceiver(stepReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stepReceiver);
    }

    /**
     * Queries today's StepData rows and adds up their steps and distances. An empty list leaves
     * both at zero, so every view shows 0. The calorie value is steps × 0.02, so 5000 steps gives
     * 100, and it is formatted with formatDistanceDecimal.
     */
    private void updateViews(boolean showAnim) {
        int totalStep = 0;
        float distance = 0;
        List<StepData> stepDataList = StepDatabase.getInstance().queryByDate(AppUtils.getToday());
        for (StepData data : stepDataList) {
            totalStep += data.getStep();
            distance = distance + data.getDistance();
        }

        Logger.info(StringDecoder.decode("") + totalStep + StringDecoder.decode("")
                + AppUtils.formatDistance(distance) + StringDecoder.decode("") + AppUtils.formatDistanceDecimal(totalStep * 0.02f));

        // With animation, the step text counts from 0 to the total over 1000 ms, and each frame's
        // float is cut to an int. Distance and calorie text are set at once on both paths.
        if (showAnim) {
            TextValueAnimation countAnim = new TextValueAnimation(stepCountView, new TextValueAnimation.ValueListener() {
                @Override
                public void onValueChanged(float value) {
                    stepCountView.setText(((int) value) + "");
                }
            }, 0, totalStep);
            countAnim.setDuration(1000);
            stepCountView.startAnimation(countAnim);
            distanceView.setText(AppUtils.formatDistance(distance));
            kcalView.setText(AppUtils.formatDistanceDecimal(totalStep * 0.02f));
        } else {
            stepCountView.setText(totalStep + "");
            distanceView.setText(AppUtils.formatDistance(distance));
            kcalView.setText(AppUtils.formatDistanceDecimal(totalStep * 0.02f));
        }

        // The ripple restarts on every update, including each broadcast.
        rippleLayout.start();

        // Caps the ring at the 20000 maximum: 12000 steps fills 12000 of 20000, while 25000 steps
        // is drawn as 20000, a full ring. The animated path runs from 0 over 1000 ms, and the
        // broadcast path sets the value directly.
        if (totalStep < 20000) {
            if (showAnim) {
                CircleProgressAnimation progressAnim = new CircleProgressAnimation(progressView, 0, totalStep);
                progressAnim.setDuration(1000);
                progressView.startAnimation(progressAnim);
            } else {
                progressView.setProgress(totalStep);
            }
        } else {
            if (showAnim) {
                CircleProgressAnimation progressAnim = new CircleProgressAnimation(progressView, 0, 20000);
                progressAnim.setDuration(1000);
                progressView.startAnimation(progressAnim);
            } else {
                progressView.setProgress(20000);
            }
        }
    }
}
