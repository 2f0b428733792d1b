// Stand-in for android-youtube-player's FullScreenHelper (this API is not served): hides and
// shows the system bars around the player.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.playerUtils;

import android.view.View;

public class FullScreenHelper {
    private static final int FULL = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public void enterFullScreen(View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() | FULL);
    }

    public void exitFullScreen(View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() & ~FULL);
    }
}
