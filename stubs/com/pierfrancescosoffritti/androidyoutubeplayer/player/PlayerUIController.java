// Stand-in for android-youtube-player's UI controller (this API is not served): the player's one
// custom action button and its menu.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class PlayerUIController {
    private final ImageView customAction1;
    private final Menu menu = new Menu();

    PlayerUIController(ImageView customAction1) {
        this.customAction1 = customAction1;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setCustomAction1(Drawable icon, View.OnClickListener listener) {
        customAction1.setImageDrawable(icon);
        customAction1.setOnClickListener(listener);
        showCustomAction1(true);
    }

    public void showCustomAction1(boolean show) {
        customAction1.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // The stand-in's menu holds no items, so there is nothing open to close.
    public static class Menu {
        public void dismiss() {
        }
    }
}
