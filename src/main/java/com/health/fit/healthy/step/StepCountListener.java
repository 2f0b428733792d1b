/*
 * Receives the running step total each time StepCounter reports a change.
 */
package com.health.fit.healthy.step;

public interface StepCountListener {
    public void onCountChanged(int count);
}
