/*
 * Shows a fullscreen splash, plays a one-second entrance animation on its panel, and moves on to
 * MainActivity once the privacy step allows it. The PrivacySplashHelper callback picks the route:
 * onAgreed opens the main screen at once, while onAlreadyAgreed replays the animation and opens it
 * when the animation ends. Results of activities started for the helper come back through
 * onActivityResult.
 */
package com.health.fit.healthy.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.ui.base.BaseActivity;
import com.health.fit.healthy.utils.FontHelper;
import com.health.fit.healthy.utils.Logger;
import com.moveplus.officeworkout.fitness.R;
import com.zendanex.privacy.PrivacySplashHelper;

public class SplashActivity extends BaseActivity {
    private volatile boolean navigated = false;
    private volatile boolean animationDone = false;
    private volatile boolean launchPending = false;
    private final String stringKey = StringDecoder.decode("");
    PrivacySplashHelper privacyHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ViewGroup container = findViewById(R.id.fullscreen_content);
        // The sticky immersive flag lets a swipe show the hidden bars for a moment without
        // clearing the other flags.
        container.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        TextView slogan = findViewById(R.id.slogan);
        FontHelper.applyTypeface(slogan);

        privacyHelper = new PrivacySplashHelper(this, container, new PrivacySplashHelper.Callback() {
            @Override
            public void onAgreed() {
                openMain();
            }

            @Override
            public void onAlreadyAgreed() {
                playEntranceAnimation(true);
            }
        });
        // This first pass passes false, so it never navigates, and leaving the splash depends on a
        // helper callback.
        playEntranceAnimation(false);
    }

    /**
     * Builds a new AnimatorSet on each call that runs two panel properties together over 1000 ms
     * with linear timing, one from 100 to 0 and one from 0 to 1. For example, at 500 ms the first
     * value is 50 and the second is 0.5.
     */
    private void playEntranceAnimation(boolean openMainWhenDone) {
        View splashPanel = findViewById(R.id.splash_panel);
        final ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(splashPanel, StringDecoder.decode(""), 100, 0);
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(splashPanel, StringDecoder.decode(""), 0, 1);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateAnimator, alphaAnimator);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animationDone = true;
                // Only the call from onAlreadyAgreed passes true, so only that pass navigates when
                // it ends.
                if (openMainWhenDone) {
                    openMain();
                }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the helper without checking requestCode, so the helper has to match
        // its own request codes.
        privacyHelper.handleResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent first, so openMain, which reads getIntent, forwards the newest
        // launch data and not the intent that first started the activity.
        setIntent(intent);
        super.onNewIntent(intent);
    }



    private void openMain() {
        navigated = true;

        Intent intent = new Intent(this, MainActivity.class);
        Intent splashIntent = getIntent();
        if (splashIntent != null) {
            // The data URI and the extra are copied only when they are non-empty, so MainActivity
            // never gets empty values.
            if (!TextUtils.isEmpty(splashIntent.getDataString())) {
                intent.setData(Uri.parse(splashIntent.getDataString()));
            }
            if (!TextUtils.isEmpty(splashIntent.getStringExtra(StringDecoder.decode("")))) {
                intent.putExtra(StringDecoder.decode(""), splashIntent.getStringExtra(StringDecoder.decode("")));
            }
        } else {
            Logger.info(StringDecoder.decode(""));
        }

        // No transition is played, and finish removes the splash so that Back from the main screen
        // does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }
}
