package com.zendanex.space.ad.internal.ads.koala;

import android.content.Context;

import com.zendanex.space.ad.AdData;

import java.util.HashMap;
import java.util.Map;

/**
 * Ads loaded for an ad key beyond the one its request was answered with, kept for the key's next
 * request. init and a change of the observed ad content drop them all.
 */
public class KoalaAdCache {
    private static final Map<String, AdData> ads = new HashMap<>();

    public static synchronized void init(Context context) {
        ads.clear();
    }

    static synchronized void put(String adKey, AdData ad) {
        ads.put(adKey, ad);
    }

    /**
     * Removes the kept ad, so it answers only one request; null when none is kept.
     */
    static synchronized AdData take(String adKey) {
        return ads.remove(adKey);
    }
}
