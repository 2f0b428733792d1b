/*
 * Holds a callback and two parallel arrays of 100 counts and timestamps; the constructor allocates
 * both arrays and starts the head at index 0.
 */
package com.health.fit.healthy.step;

/**
 * A class to store the history of step incidents
 */
public class StepHistory {
    private int[] counts;
    private long[] times;
    private int capacity = 100;
    private int head;
    private int count = 0;
    private long lastTime = 0;
    private Listener callback;

    public static interface Listener {
    }

    public StepHistory(Listener callback) {
        this.callback = callback;
        head = 0;
        counts = new int[capacity];
        times = new long[capacity];
    }

}
