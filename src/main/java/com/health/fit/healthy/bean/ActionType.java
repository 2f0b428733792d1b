/*
 * Kinds of training action; CommonTrainingActivity chooses between counting, timing, image steps
 * and the eye animations by these values.
 */
package com.health.fit.healthy.bean;

public enum ActionType {
    FitCounting, FitCountDown, Imgs, EyeAnimBlink, EyeAnimWave, EyeAnimYinYang, EyeAnimFocusShift
}
