/*
 * Shows a short hand-gesture guide that moves an image through a keyframe sequence and then closes
 * itself. onCreate sets up the view, starts the animator, and posts a main-thread task that
 * cancels the animator and finishes after 2000 ms, which is before the 2500 ms animation would
 * end.
 */
package com.health.fit.healthy.ui.activity.rating;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.health.fit.healthy.StringDecoder;
import com.moveplus.officeworkout.fitness.R;

public class RatingGuideActivity extends Activity {
    private ImageView handGuideImage;
    private ObjectAnimator handAnimator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_guide);
        initViews();
        startHandAnimation();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cancelling before finish stops the animator from driving a view whose activity
                // is being torn down.
                if (handAnimator != null) {
                    handAnimator.cancel();
                }
                finish();
            }
        }, 2000);
    }

    private void initViews() {
        handGuideImage = findViewById(R.id.hand_guide_IV);
    }

    private void startHandAnimation() {
        // The keyframes 0, -300, 200, 0 act on the property named by the decoded string; starting
        // and ending at 0 leaves the image where the layout placed it.
        handAnimator = ObjectAnimator.ofFloat(handGuideImage, StringDecoder.decode(""), 0f, -300f, 200f, 0f);
        handAnimator.setDuration(2500); // 设置单次动画总时长为 2.5 秒
        handAnimator.setInterpolator(new DecelerateInterpolator()); // 设置插值器，让动画逐渐减速

        // 启动动画
        handAnimator.start();
    }
}
