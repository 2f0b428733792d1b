// Stand-in for android-youtube-player's YouTubePlayerView (this API is not served, and no video
// service is reachable here): a dark box showing the video id. Its player calls back as a real one
// does: onReady after initialize, then onVideoId and the state (cued, playing, paused) per call.
// A tap on the box toggles full screen, as the player's full screen button does.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private final TextView screen;
    private final PlayerUIController uiController;
    private boolean fullScreen;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView action = new ImageView(context);
        action.setVisibility(GONE);
        addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        uiController = new PlayerUIController(action);
        setOnClickListener(v -> {
            if (fullScreen) exitFullScreen(); else enterFullScreen();
        });
    }

    // Without an exact height the player keeps the 16:9 shape of a video.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        Player player = new Player();
        initListener.onInitSuccess(player);
        post(() -> {
            for (YouTubePlayerListener l : new ArrayList<>(player.listeners)) l.onReady();
        });
    }

    // Frees the player as the real one does: its screen is taken down and its listeners dropped.
    public void release() {
        removeAllViews();
        fullScreenListeners.clear();
    }

    public PlayerUIController getPlayerUIController() {
        return uiController;
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        if (fullScreen) return;
        fullScreen = true;
        for (YouTubePlayerFullScreenListener l : fullScreenListeners) l.onYouTubePlayerEnterFullScreen();
    }

    public void exitFullScreen() {
        if (!fullScreen) return;
        fullScreen = false;
        for (YouTubePlayerFullScreenListener l : fullScreenListeners) l.onYouTubePlayerExitFullScreen();
    }

    private class Player implements YouTubePlayer {
        final List<YouTubePlayerListener> listeners = new ArrayList<>();

        @Override
        public void addListener(YouTubePlayerListener listener) {
            listeners.add(listener);
        }

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            show(videoId, PLAYING);
        }

        @Override
        public void cueVideo(String videoId, float startSeconds) {
            show(videoId, VIDEO_CUED);
        }

        @Override
        public void pause() {
            for (YouTubePlayerListener l : listeners) l.onStateChange(PAUSED);
        }

        private void show(String videoId, int state) {
            screen.setText(videoId);
            for (YouTubePlayerListener l : listeners) {
                l.onVideoId(videoId);
                l.onStateChange(state);
            }
        }
    }
}
