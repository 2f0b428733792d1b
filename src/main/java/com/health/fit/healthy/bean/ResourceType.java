/*
 * Resource kinds; only ImgOffline is defined.
 */
package com.health.fit.healthy.bean;

public enum ResourceType {
    ImgOffline
}
