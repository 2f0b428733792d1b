package com.zendanex.space.ad.internal.ads.koala;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Drops the kept ads when the observed ad content changes.
 */
public class NativeAdObserver extends ContentObserver {
    private final Context context;

    public NativeAdObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        KoalaAdCache.init(context);
    }
}
