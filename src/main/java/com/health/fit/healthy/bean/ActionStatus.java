package com.health.fit.healthy.bean;

// State of the workout screen's current action.
public enum ActionStatus {
    ACTION_NONE, ACTION_READY, ACTION_RUNNING, ACTION_PAUSE, ACTION_FINISHED
}
