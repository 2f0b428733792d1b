/*
 * Load-result callbacks: LoadCallback receives the ad key with the loaded ads, ListLoadCallback
 * only the ads; on failure both receive the key and an error code.
 */
package com.zendanex.space.ad.callback;

import com.zendanex.space.ad.AdData;

import java.util.List;

public interface LoadCallbacks {

    interface LoadCallback {
        void onLoaded(String adKey, List<AdData> ads);

        void onLoadFailed(String adKey, int errorCode);
    }

    interface ListLoadCallback {
        void onLoaded(List<AdData> ads);

        void onLoadFailed(String adKey, int errorCode);
    }
}
