// Stand-in for android-youtube-player's player listener (this API is not served).
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

public interface YouTubePlayerListener {
    void onReady();

    // state is one of YouTubePlayer.VIDEO_CUED, PLAYING, PAUSED.
    void onStateChange(int state);

    void onVideoId(String videoId);
}
