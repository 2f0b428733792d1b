/*
 * Gives code that looks images up by name a fixed table of resource ids, and names the attribute
 * array of the circle background view. Every value is copied from the generated R class, so the
 * numbers follow whatever the build assigns.
 */
package com.health.fit.healthy;

import com.moveplus.officeworkout.fitness.R;

/**
 * Resource ids the code reaches by name: ImageRes holds one field per mipmap and drawable, named
 * as the resource (ImageLoader looks them up by field name); Styleable holds the attribute sets of
 * the app's own views.
 */
public final class ResIds {

    /**
     * Adding an image that should be found by name needs a field here as well as the resource
     * file. Renaming a field still compiles but breaks lookups by the old name, because the match
     * is on the field name, not on the resource.
     */
    public static final class ImageRes {
        /**
         * Fields from here to trophy and yin_yang_black point at mipmap resources.
         */
        public static final int arrow_left = R.mipmap.arrow_left;
        public static final int arrow_right = R.mipmap.arrow_right;
        public static final int circle_black = R.mipmap.circle_black;
        public static final int closed_eyes = R.mipmap.closed_eyes;
        public static final int cloud = R.mipmap.cloud;
        public static final int goose = R.mipmap.goose;
        public static final int guide1 = R.mipmap.guide1;
        public static final int guide2 = R.mipmap.guide2;
        public static final int guide3 = R.mipmap.guide3;
        public static final int guide4 = R.mipmap.guide4;
        public static final int guide5 = R.mipmap.guide5;
        public static final int heart = R.mipmap.heart;
        public static final int ic_close = R.mipmap.ic_close;
        public static final int ic_hand = R.mipmap.ic_hand;
        public static final int ic_item_day_finished = R.mipmap.ic_item_day_finished;
        public static final int ic_item_day_lock = R.mipmap.ic_item_day_lock;
        public static final int ic_launcher = R.mipmap.ic_launcher;
        public static final int ic_medal = R.mipmap.ic_medal;
        public static final int ic_play = R.mipmap.ic_play;
        public static final int ic_report = R.mipmap.ic_report;
        public static final int notifi_off = R.mipmap.notifi_off;
        public static final int notifi_on = R.mipmap.notifi_on;
        public static final int notify_emoji_1 = R.mipmap.notify_emoji_1;
        public static final int notify_emoji_2 = R.mipmap.notify_emoji_2;
        public static final int notify_emoji_3 = R.mipmap.notify_emoji_3;
        public static final int notify_emoji_4 = R.mipmap.notify_emoji_4;
        public static final int notify_emoji_5 = R.mipmap.notify_emoji_5;
        public static final int open_eyes = R.mipmap.open_eyes;
        public static final int pro_center_gray = R.mipmap.pro_center_gray;
        public static final int pro_center_gray_medal = R.mipmap.pro_center_gray_medal;
        public static final int pro_center_gray_trophy = R.mipmap.pro_center_gray_trophy;
        public static final int pro_center_green = R.mipmap.pro_center_green;
        public static final int pro_center_green_circle = R.mipmap.pro_center_green_circle;
        public static final int pro_center_green_medal = R.mipmap.pro_center_green_medal;
        public static final int pro_center_green_trophy = R.mipmap.pro_center_green_trophy;
        public static final int pro_top_gray = R.mipmap.pro_top_gray;
        public static final int pro_top_green = R.mipmap.pro_top_green;
        public static final int star = R.mipmap.star;
        public static final int trophy = R.mipmap.trophy;
        public static final int yin_yang_black = R.mipmap.yin_yang_black;
        /**
         * Drawable resources start here. They sit in the same class as the mipmaps, so one lookup
         * by name covers both kinds.
         */
        public static final int bg_button = R.drawable.bg_button;
        public static final int bg_day_item = R.drawable.bg_day_item;
        public static final int bg_option = R.drawable.bg_option;
        public static final int ic_pause_36dp = R.drawable.ic_pause_36dp;
        public static final int step_chart_fade_green = R.drawable.step_chart_fade_green;
        public static final int step_chart_fade_purple = R.drawable.step_chart_fade_purple;
        public static final int step_chart_fade_red = R.drawable.step_chart_fade_red;
    }

    /**
     * Code reading the styled attributes indexes into this array, so those indexes depend on the
     * order of the attributes in the array.
     */
    public static final class Styleable {
        /** RippleLayout: 0 fade out, 1 count, 2 colour, 3 duration, 4 radius, 5 scale, 6 stroke width, 7 style, 8 repeat, 9 repeat mode. */
        public static final int[] CircleBackground = R.styleable.CircleBackground;
    }
}
