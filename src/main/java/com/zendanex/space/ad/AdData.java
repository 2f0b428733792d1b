package com.zendanex.space.ad;

/**
 * One loaded ad of a placement: the ad network's own ad object.
 */
public class AdData {
    private final String adKey;
    private final Object ad;

    public AdData(String adKey, Object ad) {
        this.adKey = adKey;
        this.ad = ad;
    }

    public String getAdKey() {
        return adKey;
    }

    public Object getAd() {
        return ad;
    }
}
