/*
 * Turns accelerometer readings into step events. Each sample's vector magnitude goes through peak
 * detection. A peak whose height above the last valley clears an adaptive threshold, at least 250
 * ms after the previous peak, calls onStep. The threshold comes from the last four peak amplitudes
 * and stays between 1.3 and 4.3.
 */
package com.health.fit.healthy.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class StepDetector implements SensorEventListener {
    private StepListener listener;

    float[] accel = new float[3];
    final int windowSize = 4;
    float[] window = new float[windowSize];
    int windowIndex = 0;

    boolean above = false;
    int runLength = 0;
    int lastRunLength = 0;
    boolean wasAbove = false;
    float peak = 0;
    float valley = 0;
    long lastStepTime = 0;
    long prevStepTime = 0;
    long now = 0;
    float magnitude = 0;
    float lastMagnitude = 0;
    final float minStep = 1.3f;
    float threshold = 2.0f;
    int minInterval = 250;

    @Override
    public void onSensorChanged(SensorEvent event) {
        for (int i = 0; i < 3; i++) {
            accel[i] = event.values[i];
        }

        magnitude = (float) Math.sqrt(accel[0] * accel[0] + accel[1] * accel[1] + accel[2] * accel[2]);
        processMagnitude(magnitude);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setListener(StepListener listener) {
        this.listener = listener;
    }

    public void processMagnitude(float magnitude) {
        // A zero lastMagnitude means no sample yet, so the first reading only seeds the
        // comparison.
        if (lastMagnitude == 0) lastMagnitude = magnitude;
        else {
            if (isPeak(magnitude, lastMagnitude)) {
                //Filter out steps that are too quick/short or not large enough to be considered a step
                prevStepTime = lastStepTime;
                now = System.currentTimeMillis();
                // listener is called without a null check, so setListener must run before sensor
                // events arrive.
                if ((now - prevStepTime) >= minInterval && (peak - valley) >= threshold) {
                    lastStepTime = now;
                    listener.onStep();
                }

                //Filter out steps that are too quick/short or not large enough to be considered a step
                if ((now - prevStepTime) >= minInterval && (peak - valley) >= minStep) {
                    // Any peak at least 1.3 high restarts the 250 ms interval and feeds the
                    // threshold window, even one below the current threshold that was not
                    // reported.
                    lastStepTime = now;
                    //Update step threshold dynamically
                    threshold = updateThreshold(peak - valley);
                }

            }

        }
        lastMagnitude = magnitude;
    }

    /**
     * A drop after a rise of at least two samples, or from a magnitude of 20 or more, marks a
     * peak. Example: 9, 10, 11, 12, 10 rises for three samples, so 12 becomes the peak.
     */
    public boolean isPeak(float newMag, float oldMag) {
        wasAbove = above;
        if (newMag >= oldMag) {
            above = true;
            runLength++;
        } else { //New point is lower than old point
            lastRunLength = runLength;
            runLength = 0;
            above = false;
        }
        if (!above && wasAbove) { //Peak
            if (lastRunLength >= 2 || oldMag >= 20) { //Filter out noise peaks
                peak = oldMag;
                return true;
            }
        }
        // The turn from falling to rising records the previous sample as the valley.
        if (!wasAbove && above) { //Valley
            valley = oldMag;
        }
        return false;
    }

    /**
     * The first four amplitudes only fill the window and leave the threshold at 2.0. After that,
     * the threshold comes from the window as it stood before this amplitude, which then replaces
     * the oldest entry.
     */
    public float updateThreshold(float amplitude) {
        float newT = threshold;
        if (windowIndex < windowSize) {
            window[windowIndex] = amplitude;
            windowIndex++;
        } else {
            newT = computeThreshold(window, windowSize);
            for (int i = 1; i < windowSize; i++) {
                window[i - 1] = window[i];
            }
            window[windowSize - 1] = amplitude;
        }
        return newT;
    }

    /**
     * Maps the mean amplitude to a band. Example: a window of 5, 6, 7, 8 has mean 6.5, which gives
     * 2.3.
     */
    public float computeThreshold(float[] samples, int windowSize) {
        float sampleSum = 0;
        float sampleMean = 0;
        float threshold = 2.0f;
        for (int i = 0; i < windowSize; i++) {
            sampleSum += samples[i];
        }
        // The mean is always taken over the full detector window
        sampleMean = sampleSum / this.windowSize;
        if (sampleMean >= 8) {
            threshold = 4.3f;
        } else if (sampleMean >= 7 && sampleMean < 8) {
            threshold = 3.3f;
        } else if (sampleMean >= 4 && sampleMean < 7) {
            threshold = 2.3f;
        } else if (sampleMean >= 3 && sampleMean < 4) {
            threshold = 2;
        } else {
            threshold = 1.3f;
        }
        return threshold;
    }
}
