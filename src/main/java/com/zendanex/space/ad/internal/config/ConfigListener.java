package com.zendanex.space.ad.internal.config;

public interface ConfigListener {
    /**
     * Called after a successful fetch on MainThread's handler, or synchronously after a cache load
     * inside updateConfig.
     */
    void onConfigUpdated();
}
