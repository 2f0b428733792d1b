// Stand-in for Google Mobile Ads' media view (play-services-ads, an ad service not to be had
// here): an empty frame, as the stand-in ads carry no video.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
