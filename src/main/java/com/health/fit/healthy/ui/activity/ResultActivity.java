/*
 * End-of-workout screen. It shows a congratulations panel for one second, then a summary of days,
 * minutes and exercise count, and then a rating panel that slides in. The caller passes an eye
 * flag, a duration in milliseconds and an exercise count through start. The eye flag chooses the
 * day figure, the label and the message. Tapping one of four rating choices enables OK, which logs
 * the choice, shows a thanks toast and closes the screen. When the screen is destroyed other than
 * for a configuration change, a rating prompt is launched while a stored visit count is below five
 * and a second preference flag is false.
 */
package com.health.fit.healthy.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.data.DailyCounter;
import com.health.fit.healthy.ui.activity.rating.RatingStarActivity;
import com.health.fit.healthy.ui.base.BaseActivity;
import com.health.fit.healthy.utils.FontHelper;
import com.health.fit.healthy.utils.PrefUtils;
import com.moveplus.officeworkout.fitness.R;

public class ResultActivity extends BaseActivity {

    /**
     * The extra keys are built once in static initialisers and are used by both start and
     * onCreate.
     */
    private static String KEY_IS_EYE = StringDecoder.decode("") + boolean.class;

    private static String KEY_DURATION = StringDecoder.decode("") + long.class;

    private static String KEY_EXERCISE_COUNT = StringDecoder.decode("");

    private View congratulationsView;

    private ImageView medalImage;

    private TextView congratulationsText;

    private View resultHead;

    private TextView dayTimeText;

    private TextView labelText;

    private TextView minCountText;

    private TextView exerciseCountText;

    private View rateLayout;

    private View rateContent;

    /**
     * Stays false when there is no intent, so the non-eye path is taken by default.
     */
    private boolean isEye;

    /**
     * Index 0 to 3 of the tapped rating choice. -1 means no choice was made, and that is what
     * submitFeedback logs in that case.
     */
    private int selectedRate = -1;

    public static void start(Context context, boolean isEye, long duration, int exerciseCount) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(KEY_IS_EYE, isEye);
        intent.putExtra(KEY_DURATION, duration);
        intent.putExtra(KEY_EXERCISE_COUNT, exerciseCount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ViewGroup content = findViewById(R.id.fullscreen_content);
        // immersive full screen
        content.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        AnalyticsTracker.trackEvent(Constants.CATEGORY_WORKOUT, Constants.ACTION_RESULT_SHOW, "");
        congratulationsView = findViewById(R.id.congratulations);
        medalImage = findViewById(R.id.medal);
        congratulationsText = findViewById(R.id.congratulations_tv);
        FontHelper.applyTypeface(congratulationsText);
        resultHead = findViewById(R.id.layout_result_head);
        rateLayout = findViewById(R.id.layout_result_rate);
        dayTimeText = resultHead.findViewById(R.id.result_day_time);
        labelText = resultHead.findViewById(R.id.result_label);
        minCountText = resultHead.findViewById(R.id.result_min_count);
        exerciseCountText = resultHead.findViewById(R.id.result_exercise_count);
        FontHelper.applyTypeface(dayTimeText);
        FontHelper.applyTypeface(labelText);
        rateContent = rateLayout.findViewById(R.id.result_rate_content);
        if (getIntent() != null) {
            // Missing extras fall back to false, 0 and 0.
            isEye = getIntent().getBooleanExtra(KEY_IS_EYE, false);
            // Eye sessions show DailyCounter.getCount(). Other sessions show days done, which is
            // 21 minus daysLeft(0); for example, 5 days left shows 16.
            dayTimeText.setText(isEye ? DailyCounter.getCount() + "" : (21 - DailyCounter.daysLeft(0)) + "");
            // The duration is divided by 60000 and truncated, and a result of 0 is shown as 1. So
            // 45000 ms shows 1 and 150000 ms shows 2.
            minCountText.setText(((getIntent().getLongExtra(KEY_DURATION, 0) / DateUtils.MINUTE_IN_MILLIS) == 0 ? 1 : getIntent().getLongExtra(KEY_DURATION, 0) / DateUtils.MINUTE_IN_MILLIS) + "");
            exerciseCountText.setText(getIntent().getIntExtra(KEY_EXERCISE_COUNT, 0) + "");
            // The label comes from one of two decoded strings, chosen by the eye flag.
            labelText.setText(StringDecoder.decode(isEye ? "" : ""));
        }

        // Days 7, 14 and 21 switch the medal to a trophy, and day 1 has its own message. Every
        // other value, including 0 or values outside 1 to 21, uses congratulation_2.
        if (!isEye) {
            int dayCount = 21 - DailyCounter.daysLeft(0);
            if (dayCount == 1) {
                congratulationsText.setText(R.string.congratulation_1);
            } else if (dayCount == 7) {
                medalImage.setImageResource(R.mipmap.trophy);
                congratulationsText.setText(R.string.congratulation_7);
            } else if (dayCount == 14) {
                medalImage.setImageResource(R.mipmap.trophy);
                congratulationsText.setText(R.string.congratulation_14);
            } else if (dayCount == 21) {
                congratulationsText.setText(R.string.congratulation_21);
                medalImage.setImageResource(R.mipmap.trophy);
            } else {
                congratulationsText.setText(R.string.congratulation_2);
            }
        } else {
            congratulationsText.setText(R.string.congratulation_eye);
        }
        // At the start only the congratulations panel is visible. The other panels are INVISIBLE
        // rather than GONE, so they keep their measured size, which animateRateIn reads through
        // getHeight.
        congratulationsView.setVisibility(View.VISIBLE);
        resultHead.setVisibility(View.INVISIBLE);
        rateLayout.setVisibility(View.INVISIBLE);
        rateContent.setVisibility(View.INVISIBLE);
        // After 1000 ms the congratulations panel gives way to the summary, and the rating panel
        // begins to slide in.
        handler.postDelayed(() -> {
            congratulationsView.setVisibility(View.INVISIBLE);
            resultHead.setVisibility(View.VISIBLE);
            animateRateIn();
        }, 1000);
    }

    private void animateRateIn() {
        // The panel starts one full height below its resting place and slides up to translationY
        // 0. A height of 0 would give no visible movement.
        rateLayout.setTranslationY(rateLayout.getHeight());
        // The animated property name is decoded at runtime. Its value runs from the panel height
        // to 0 over the 1000 ms set below.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(rateLayout, StringDecoder.decode(""), rateLayout.getHeight(), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideIn);
        animatorSet.setDuration(1000);
        // Linear interpolation gives the slide a constant speed.
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The panel is made visible only when motion starts, already offset by the
                // translation set above.
                rateLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The rating content and its click handlers appear only after the slide ends, so
                // no choice can be made during the animation.
                rateContent.setVisibility(View.VISIBLE);
                bindRateButtons();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    /**
     * Maps the four choices to indices 0 to 3 in order. OK submits the feedback before finishing.
     */
    private void bindRateButtons() {
        rateLayout.findViewById(R.id.result_rate_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRate(0);
            }
        });
        rateLayout.findViewById(R.id.result_rate_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRate(1);
            }
        });
        rateLayout.findViewById(R.id.result_rate_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRate(2);
            }
        });
        rateLayout.findViewById(R.id.result_rate_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRate(3);
            }
        });
        rateLayout.findViewById(R.id.result_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
                finish();
            }
        });
    }

    /**
     * Each tap logs the index, marks only the tapped choice as selected and enables OK. For
     * example, tapping 2 and then 0 leaves only result_rate_1 selected and selectedRate at 0.
     */
    private void selectRate(int index) {
        selectedRate = index;
        AnalyticsTracker.trackEvent(Constants.CATEGORY_WORKOUT, Constants.ACTION_RESULT_RATE, "" + index);
        rateLayout.findViewById(R.id.result_rate_1).setSelected(index == 0);
        rateLayout.findViewById(R.id.result_rate_2).setSelected(index == 1);
        rateLayout.findViewById(R.id.result_rate_3).setSelected(index == 2);
        rateLayout.findViewById(R.id.result_rate_4).setSelected(index == 3);
        rateLayout.findViewById(R.id.result_ok).setEnabled(true);
    }

    private void submitFeedback() {
        // Logs whatever selectedRate holds at the moment OK is tapped, together with the thanks
        // toast.
        AnalyticsTracker.trackEvent(Constants.CATEGORY_WORKOUT, Constants.ACTION_RESULT_SUBMIT, "" + selectedRate);
        Toast.makeText(this, R.string.tks_fb_feel, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // ask for a rating at most five times
        int visit = PrefUtils.getInt(StringDecoder.decode("") + RatingStarActivity.class.getName(), 0);
        // Skipped for configuration changes so that recreation does not count as a visit, and
        // skipped once the flag held by the separate context-based PrefUtils helper is true.
        // Example: a stored count of 4 passes, is written back as 5 and launches the prompt; the
        // next destroy reads 5 and stops.
        if (!isChangingConfigurations() && visit < 5 && !com.zendanex.base.util.PrefUtils.getBoolean(this, false, StringDecoder.decode(""))) {
            // Increments the same key that visit was read from, so each launch of the prompt uses
            // up one of the five.
            PrefUtils.putInt(StringDecoder.decode("") + RatingStarActivity.class.getName(),
                    PrefUtils.getInt(StringDecoder.decode("") + RatingStarActivity.class.getName(), 0) + 1);
            // The prompt is launched from this activity's context before super.onDestroy runs.
            RatingStarActivity.launch(this);
        }
        super.onDestroy();
    }
}
