package com.zendanex.space.ad;

import java.io.Serializable;

/**
 * How the native interstitial animates its call-to-action button (type 1 Shake, 2 Pulse, 4 none,
 * others Bounce; duration in ms) and whether it hides the app's own name and icon.
 */
public class AdAnimationParam implements Serializable {
    private final int animationType;
    private final long animationDuration;
    private final boolean hideSlogan;

    public AdAnimationParam(int animationType, long animationDuration, boolean hideSlogan) {
        this.animationType = animationType;
        this.animationDuration = animationDuration;
        this.hideSlogan = hideSlogan;
    }

    public int getAnimationType() {
        return animationType;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public boolean isHideSlogan() {
        return hideSlogan;
    }
}
