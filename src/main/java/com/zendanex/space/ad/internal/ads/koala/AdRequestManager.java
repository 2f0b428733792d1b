package com.zendanex.space.ad.internal.ads.koala;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.zendanex.space.ad.AdData;
import com.zendanex.space.ad.AdRequest;
import com.zendanex.space.ad.callback.LoadCallbacks.ListLoadCallback;
import com.zendanex.space.ad.internal.ads.cache.AdCache;
import com.zendanex.space.ad.internal.config.AdConfig;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Loads the native ads of one ad key through AdMob, with the ad unit that the config's full ad
 * units ("faui") name for the key. The first ad loaded answers the request and is handed to
 * AdCache for showing; any further one is kept in KoalaAdCache for the next request.
 */
public class AdRequestManager {
    private final Context context;

    public AdRequestManager(Context context) {
        this.context = context;
    }

    public void requestAd(AdRequest request, final ListLoadCallback callback) {
        final String adKey = request.getAdKey();
        AdData kept = KoalaAdCache.take(adKey);
        if (kept != null) {
            answer(kept, callback);
            return;
        }
        JSONObject adUnits = AdConfig.getFullAdUnit();
        String adUnitId = adUnits == null ? "" : adUnits.optString(adKey);
        final boolean[] answered = {false};
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        builder.forAppInstallAd(ad -> onAdLoaded(new AdData(adKey, ad), answered, callback));
        builder.forContentAd(ad -> onAdLoaded(new AdData(adKey, ad), answered, callback));
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.onLoadFailed(adKey, errorCode);
            }
        });
        builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    private static void onAdLoaded(AdData ad, boolean[] answered, ListLoadCallback callback) {
        if (answered[0]) {
            KoalaAdCache.put(ad.getAdKey(), ad);
        } else {
            answered[0] = true;
            answer(ad, callback);
        }
    }

    private static void answer(AdData ad, ListLoadCallback callback) {
        AdCache.getInstance().putObject(ad.getAdKey(), ad.getAd());
        callback.onLoaded(Collections.singletonList(ad));
    }
}
