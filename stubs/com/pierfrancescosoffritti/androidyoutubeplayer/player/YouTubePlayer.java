// Stand-in for android-youtube-player's YouTubePlayer (this API is not served): the player the view
// hands out; it plays nothing, it tells its listeners the state a real player would reach.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

public interface YouTubePlayer {
    int VIDEO_CUED = 5;
    int PLAYING = 1;
    int PAUSED = 2;

    void addListener(YouTubePlayerListener listener);

    void loadVideo(String videoId, float startSeconds);

    void cueVideo(String videoId, float startSeconds);

    void pause();
}
