// Stand-in for Google Mobile Ads' ad listener (play-services-ads, an ad service not to be had
// here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
