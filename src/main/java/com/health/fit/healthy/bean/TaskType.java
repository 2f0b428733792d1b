/*
 * Task kinds; only OFFLINE is defined.
 */
package com.health.fit.healthy.bean;

public enum TaskType {
    OFFLINE
}
