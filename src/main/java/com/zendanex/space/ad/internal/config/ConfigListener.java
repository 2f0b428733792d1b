package com.zendanex.space.ad.internal.config;

public interface ConfigListener {
    /**
     * Called after a successful fetch on MainThread's handler, after a cache load there when the
     * fetch fails, or synchronously after a cache load inside updateConfig.
     */
    void onConfigUpdated();
}
