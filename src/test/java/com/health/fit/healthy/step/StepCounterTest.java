package com.health.fit.healthy.step;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepCounterTest {

    private final StepCounter counter = new StepCounter();
    private final List<Integer> counts = new ArrayList<>();

    // One stride of accelerometer magnitudes (a rise to a peak, then a fall) after a pause;
    // the detector reads the wall clock, so the pause is real.
    private void strides(int n, long pauseMillis, float... magnitudes) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            Thread.sleep(pauseMillis);
            for (float m : magnitudes) {
                counter.getDetector().processMagnitude(m);
            }
        }
    }

    private void strides(int n, long pauseMillis) throws InterruptedException {
        strides(n, pauseMillis, 8f, 10f, 12f, 14f, 16f, 11f);
    }

    @Test
    public void magnitudesBecomeStepsOnlyAfterAStreakOfTen() throws Exception {
        counter.setListener(counts::add);
        // Peaks too small for a step count for nothing.
        strides(5, 300, 9.5f, 9.9f, 10.3f, 10.7f, 9.6f);
        strides(9, 300);
        assertEquals(new ArrayList<Integer>(), counts);
        strides(2, 300);
        assertEquals(List.of(10, 11), counts);

        // A pause over three seconds starts a new streak.
        strides(1, 3100);
        strides(9, 300);
        assertEquals(List.of(10, 11, 21), counts);
    }
}
