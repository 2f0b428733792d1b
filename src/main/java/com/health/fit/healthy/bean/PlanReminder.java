/*
 * Holds a daily reminder for one plan: the plan id, an hour and minute, and whether it is switched
 * on. Fields are set only in the constructor; newInstance just calls it, and neither checks the
 * hour or minute range.
 */
package com.health.fit.healthy.bean;

public class PlanReminder {
    private int planId;
    private int hour;
    private int minute;
    private boolean open;

    public PlanReminder(int planId, int hour, int minute, boolean open) {
        this.planId = planId;
        this.hour = hour;
        this.minute = minute;
        this.open = open;
    }

    public static PlanReminder newInstance(int planId, int hour, int minute, boolean open) {
        return new PlanReminder(planId, hour, minute, open);
    }

    public int getPlanId() {
        return planId;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public boolean isOpen() {
        return open;
    }
}
