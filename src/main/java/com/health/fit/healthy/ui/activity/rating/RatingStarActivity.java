/*
 * A rating prompt with five animated stars and three buttons: feedback, rate and close. onCreate
 * logs an analytics event, binds views and schedules a star animation that repeats every 5000 ms
 * on the main-thread handler; onDestroy removes it. Feedback sends a mail and stores a flag.
 * Rating calls AppUtils.rateApp, stores ratedPrefKey, and after 800 ms opens RatingGuideActivity.
 * Close sets RESULT_OK. Every click ends this activity.
 */
package com.health.fit.healthy.ui.activity.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.utils.AppUtils;
import com.health.fit.healthy.utils.PrefUtils;
import com.moveplus.officeworkout.fitness.R;

public class RatingStarActivity extends Activity implements View.OnClickListener {
    public static int maxStars = 3;
    public static String ratedPrefKey = StringDecoder.decode("");

    public static String feedbackPrefKey = StringDecoder.decode("");

    public static String guidePrefKey = StringDecoder.decode("");
    private TextView ratingDescription;
    private TextView feedbackButton;
    private TextView rateButton;
    private ImageView closeButton;
    private LottieAnimationView firstStar;
    private LottieAnimationView secondStar;
    private LottieAnimationView thirdStar;
    private LottieAnimationView fourStar;
    private LottieAnimationView fiveStar;
    private final int starAnimationInterval = 5000; // 星星动效播放轮次的时间间隔
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The runnable reposts itself after each run, so the stars keep replaying together until
     * onDestroy removes it.
     */
    private Runnable starAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            // 每次执行都重新启动星星动画
            firstStar.playAnimation();
            secondStar.playAnimation();
            thirdStar.playAnimation();
            fourStar.playAnimation();
            fiveStar.playAnimation();
            // 重新发送延时消息以循环播放
            handler.postDelayed(this, starAnimationInterval);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_star);
        AnalyticsTracker.trackEvent(Constants.CATEGORY_RATING, StringDecoder.decode(""), null);
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        ratingDescription = findViewById(R.id.rating_star_description);
        feedbackButton = findViewById(R.id.feedback_action_btn);
        rateButton = findViewById(R.id.rating_action_btn);
        closeButton = findViewById(R.id.close_btn);
        firstStar = findViewById(R.id.first_star);
        secondStar = findViewById(R.id.second_star);
        thirdStar = findViewById(R.id.thired_star);
        fourStar = findViewById(R.id.four_star);
        fiveStar = findViewById(R.id.five_star);
        // 将 unicode 码点转为 emoji
        ratingDescription.setText(getResources().getString(R.string.rating_star_des_boost) + "\n" + AppUtils.intToString(0x1F496) + AppUtils.intToString(0x1F496) + AppUtils.intToString(0x1F496));

        // 启动 5 秒后循环播放星星动画
        handler.postDelayed(starAnimationRunnable, starAnimationInterval);
    }

    private void bindClickListeners() {
        feedbackButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();


        // Close only sets the result and then reaches the shared finish at the end. Any other
        // clicked id finishes without setting a result.
        if (id == R.id.close_btn) {
            setResult(RESULT_OK);
        } else if (id == R.id.feedback_action_btn) {
            AnalyticsTracker.trackEvent(Constants.CATEGORY_RATING, StringDecoder.decode(""), null);
            sendFeedbackEmail();
            // This PrefUtils from the base library takes the context first. The rate branch writes
            // the same decoded key through it, and also writes ratedPrefKey through the app's own
            // PrefUtils.
            com.zendanex.base.util.PrefUtils.putBoolean(this, true, StringDecoder.decode(""));
            finish();
            // The return skips the trailing finish, so finish is called once per click.
            return;
        } else if (id == R.id.rating_action_btn) {
            AnalyticsTracker.trackEvent(Constants.CATEGORY_RATING, StringDecoder.decode(""), null);
            goToRatingGuide();
            PrefUtils.putBoolean(ratedPrefKey, true);
            com.zendanex.base.util.PrefUtils.putBoolean(this, true, StringDecoder.decode(""));
            finish();
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(starAnimationRunnable);
        super.onDestroy();
    }

    private void sendFeedbackEmail() {
        AppUtils.sendMail(getApplicationContext(), getResources().getStringArray(R.array.feedback_email), getString(R.string.more_feedback));
    }

    private void goToRatingGuide() {
        AppUtils.rateApp(this);
        // A fresh main-looper Handler is used, not the field one. onDestroy therefore does not
        // cancel this task, and the guide still opens after onClick has already called finish().
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AnalyticsTracker.trackEvent(Constants.CATEGORY_RATING, StringDecoder.decode(""), null);
                Intent intent = new Intent(RatingStarActivity.this, RatingGuideActivity.class);
                startActivity(intent);
            }
        }, 800);
    }

    /**
     * Starts the prompt from any context with a plain intent and adds no flags.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RatingStarActivity.class);
        context.startActivity(intent);
    }
}
