package com.zendanex.space.ad;

/**
 * A request for the ads of one placement, named by its ad key.
 */
public class AdRequest {
    private final String adKey;

    public AdRequest(String adKey) {
        this.adKey = adKey;
    }

    public String getAdKey() {
        return adKey;
    }
}
