/*
 * Loads one typeface from the app's assets and shares it with text views. Loading is tried once at
 * class load and again in applyTypeface while it is still null. Failures are only logged, so
 * getTypeface can return null.
 */
package com.health.fit.healthy.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.health.fit.healthy.FitApplication;
import com.health.fit.healthy.StringDecoder;

public class FontHelper {

    private static Typeface typeface;

    static {
        try {
            // This runs at class load, so FitApplication.getContext() must already be available
            // the first time FontHelper is touched.
            typeface = Typeface.createFromAsset(FitApplication.getContext().getAssets(), StringDecoder.decode(""));
        } catch (Exception ex) {
            Logger.info(ex.getMessage(), ex);
        }
    }

    public static void applyTypeface(TextView mTextView) {
        try {
            if(typeface == null){
                typeface = Typeface.createFromAsset(FitApplication.getContext().getAssets(), StringDecoder.decode(""));
            }
            mTextView.setTypeface(typeface);
        } catch (Exception ex) {
            Logger.info(ex.getMessage(), ex);
        }
    }

    public static Typeface getTypeface(){
        return typeface;
    }
}
