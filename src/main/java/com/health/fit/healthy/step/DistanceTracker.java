package com.health.fit.healthy.step;

/**
 * A class to track a user's walking/running distance.
 * Distance is provided by a StepDistanceDetector.
 */
public class DistanceTracker {
    private int count = 0;
    private int stepOffset = 0;
    private StepHistory.Listener callback = new StepHistory.Listener() {
    };
    private StepDistanceDetector.Listener detectorCallback = steps -> count++;
    private StepHistory history = new StepHistory(callback);
    private StepDistanceDetector detector = new StepDistanceDetector(detectorCallback);

    public float getDistance() {
        return detector.getDistance();
    }
}
