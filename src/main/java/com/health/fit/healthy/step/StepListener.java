/*
 * Callback that StepDetector calls once for each accepted step.
 */
package com.health.fit.healthy.step;

public interface StepListener {
    public void onStep();
}
