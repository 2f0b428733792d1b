/*
 * An Animation that interpolates a float from fromValue to toValue and passes each frame's value
 * to the ValueListener, which decides how to show it.
 */
package com.health.fit.healthy.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

public class TextValueAnimation extends Animation {

    private TextView textView;
    private float fromValue;
    private float toValue;
    private ValueListener listener;

    public interface ValueListener {
        void onValueChanged(float value);
    }

    public TextValueAnimation(TextView textView, ValueListener listener, float fromValue, float toValue) {
        this.textView = textView;
        this.listener = listener;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear: from 0 to 500 at interpolatedTime 0.2 the listener gets 100.0, and no rounding
        // is applied here.
        float value = fromValue + (toValue - fromValue) * interpolatedTime;
        listener.onValueChanged(value);
    }
}
