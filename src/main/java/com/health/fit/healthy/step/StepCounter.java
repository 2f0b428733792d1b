package com.health.fit.healthy.step;

import android.util.Log;

import com.health.fit.healthy.StringDecoder;

/**
 * Counts steps provided by StepDetector&Listener and notify's outside listeners
 */
public class StepCounter implements StepListener {
    private int steps;
    private int streak;
    private StepCountListener listener;
    private long lastTime = 0;
    private long currentTime = 0;
    private StepDetector detector = new StepDetector();


    public StepCounter() {
        detector.setListener(this);
    }

    @Override
    public void onStep() {
        lastTime = currentTime;
        currentTime = System.currentTimeMillis();
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        // The step is part of a streak if it takes less than 3 seconds
        if (currentTime - lastTime <= 3000) {
            if (streak < 9) {
                streak++;
            }
            // Once there are streak of 10 steps
            else if (streak == 9) {
                streak++;
                // Increment total steps including the first 9
                steps += streak;
                notifyListener();
            } else {
                steps++;
                notifyListener();
            }
        } else {
            streak = 1;
        }
    }

    public void setSteps(int steps) {
        this.steps = steps;
        streak = 0;
        lastTime = 0;
        currentTime = 0;
        notifyListener();
    }

    public StepDetector getDetector() {
        return detector;
    }

    public void notifyListener() {
        if (listener != null) {
            Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
            listener.onCountChanged(steps);
        }
    }

    public void setListener(StepCountListener listener) {
        this.listener = listener;
    }
}
