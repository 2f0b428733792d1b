package com.health.fit.healthy.step;

/**
 * Turns detected steps into a walked distance, one stride per step, and reports each new
 * step count to its listener.
 */
public class StepDistanceDetector implements StepListener {
    // Metres per step, as StepService reckons a step
    private static final float STRIDE = 0.45f;
    private final Listener listener;
    private int steps;

    public interface Listener {
        void onSteps(int steps);
    }

    public StepDistanceDetector(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onStep() {
        steps++;
        listener.onSteps(steps);
    }

    public float getDistance() {
        return steps * STRIDE;
    }
}
