/*
 * An Animation that moves a CircleProgressView's progress from fromValue to toValue, setting the
 * view's progress on each frame through setProgress.
 */
package com.health.fit.healthy.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleProgressAnimation extends Animation {

    private CircleProgressView view;
    private float fromValue;
    private float toValue;

    public CircleProgressAnimation(CircleProgressView view ,float fromValue,float toValue) {
        this.view = view;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear blend: from 0 to 80 at interpolatedTime 0.5 gives 40, and the int cast then
        // truncates, so 39.9 draws as 39.
        float value = fromValue + (toValue - fromValue) * interpolatedTime;
        view.setProgress((int) value);
    }
}
