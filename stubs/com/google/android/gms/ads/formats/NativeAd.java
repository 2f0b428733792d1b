// Stand-in for Google Mobile Ads' native ad (play-services-ads, an ad service not to be had here).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
