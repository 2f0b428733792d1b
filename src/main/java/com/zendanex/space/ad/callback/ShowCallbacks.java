/*
 * Callback that reports a shown ad's outcome as an integer result plus optional data, keyed by ad
 * key.
 */
package com.zendanex.space.ad.callback;

public interface ShowCallbacks {

    interface ShowCallback {
        void onResult(String adKey, int result, Object data);
    }
}
