/*
 * Puts an ImgResource into an ImageView. GIF views decode its url as an asset file; other views
 * look the url up as a drawable id by field name in ResIds.ImageRes.
 */
package com.health.fit.healthy.utils;

import android.widget.ImageView;

import com.health.fit.healthy.ResIds;
import com.health.fit.healthy.bean.ImgResource;
import com.health.fit.healthy.StringDecoder;

import java.io.IOException;
import java.lang.reflect.Field;

import pl.droidsonroids.gif.GifImageView;

public class ImageLoader {

    public static void loadImage(ImageView iv, ImgResource imgResource){
        if(iv instanceof GifImageView){
            try {
                pl.droidsonroids.gif.GifDrawable gifDrawable =
                        new pl.droidsonroids.gif.GifDrawable(iv.getContext().getAssets(), imgResource.getUrl());
                // A loop count of 1 plays the animation once instead of repeating it.
                gifDrawable.setLoopCount(1);

                Logger.info(StringDecoder.decode("") + gifDrawable.getDuration());
                iv.setImageDrawable(gifDrawable);
            }catch (IOException e) {
                // If the asset can't be read, the view keeps whatever drawable it already had.
                e.printStackTrace();
            }
        }else {
            iv.setImageResource(getResourceId(imgResource.getUrl()));
        }
    }

    // Looks the resource id up by field name; 0 when not found.
    public static int getResourceId(String pVariableName) {
        int resId = 0;
        try {
            Field idField = ResIds.ImageRes.class.getField(pVariableName);
            // The field is static, so getInt ignores the object argument it is given.
            resId = idField.getInt(idField.getName());
        } catch (Exception ignored) {
        }
        return resId;
    }
}
