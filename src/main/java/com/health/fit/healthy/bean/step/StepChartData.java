/*
 * One immutable point of step chart data: step count, distance, calories and the key that labels
 * the point.
 */
package com.health.fit.healthy.bean.step;

public class StepChartData {
    private long step;
    private long distance;
    private float cal;
    private String key;

    public StepChartData(long step, long distance, float cal, String key) {
        this.step = step;
        this.distance = distance;
        this.cal = cal;
        this.key = key;
    }

    public long getStep() {
        return step;
    }

    public long getDistance() {
        return distance;
    }

    public float getCal() {
        return cal;
    }

    public String getKey() {
        return key;
    }

}
