/*
 * Plays the YouTube video of a single task, with that task's description items shown below it. The
 * screen receives a video id, a Day and a task index as extras. onCreate finishes unless both the
 * Day and the video id are present, then starts the player and draws the description. When the
 * player reports ready, loadVideo either starts playback or only cues the video, depending on
 * whether the activity is resumed. Entering full screen forces landscape and adds a pause action;
 * leaving it restores portrait and hides the action. Back leaves full screen before leaving the
 * screen, and onDestroy releases the player.
 */
package com.health.fit.healthy.ui.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.bean.base.TaskDescItem;
import com.health.fit.healthy.ui.base.BaseActivity;
import com.moveplus.officeworkout.fitness.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.playerUtils.FullScreenHelper;

public class ActionYTVideoActivity extends BaseActivity {

    /**
     * The position key adds the string form of int.class to the decoded string, and the URL key
     * adds that of String.class. The day key is the decoded string alone.
     */
    private static String POSITION_EXTRA = StringDecoder.decode("") + int.class;
    private static String DAY_EXTRA = StringDecoder.decode("");
    private static String URL_EXTRA = StringDecoder.decode("") + String.class;

    private Day day;

    private YouTubePlayerView playerView;
    private Toolbar toolbar;
    private LinearLayout introLayout;
    private int position;

    /**
     * One helper shared by the enter and exit full-screen callbacks, created together with the
     * activity.
     */
    private FullScreenHelper fullScreenHelper = new FullScreenHelper();
    /**
     * Set in onCreate before initPlayer runs, so the onReady callback can read it later.
     */
    private String videoId;

    /**
     * Despite its name, url is handed unchanged to the player's loadVideo or cueVideo as a video
     * id.
     */
    public static void start(Context context, String url, Day day, int position) {

        Intent intent = new Intent(context, ActionYTVideoActivity.class);
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra(POSITION_EXTRA, position);
        intent.putExtra(DAY_EXTRA, day);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_video);

        playerView = findViewById(R.id.youtube_player_view);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        introLayout = findViewById(R.id.intro);

        if (getIntent() == null || getIntent().getSerializableExtra(DAY_EXTRA) == null) {
            finish();
        } else {
            day = (Day) getIntent().getSerializableExtra(DAY_EXTRA);
            position = getIntent().getIntExtra(POSITION_EXTRA, 0);

            // The video id is required as well; without it the screen closes before the player is
            // ever initialized.
            if (getIntent() == null || getIntent().getStringExtra(URL_EXTRA) == null) {
                finish();
            } else {
                videoId = getIntent().getStringExtra(URL_EXTRA);
                // The player is set up before the description is drawn. Loading itself waits for
                // the onReady callback.
                initPlayer();
                showTask(position);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        playerView.getPlayerUIController().getMenu().dismiss();
    }

    @Override
    public void onBackPressed() {
        if (playerView.isFullScreen()) {
            playerView.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The ready listener and the full-screen listener are both attached inside the initialization
     * callback, because the YouTubePlayer instance exists only there.
     */
    private void initPlayer() {

        playerView.initialize(player -> {
            player.addListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady() {
                    loadVideo(player, videoId);
                }
            });
            setupFullScreen(player);
        }, true);
    }

    /**
     * Starts playback from 0 seconds only while the activity is RESUMED. In any other state, for
     * example when the user left before the player was ready, the video is only cued and does not
     * play.
     */
    private void loadVideo(YouTubePlayer player, String videoId) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            player.loadVideo(videoId, 0);
        } else {
            player.cueVideo(videoId, 0);
        }
    }

    /**
     * Enter requests landscape and exit requests portrait. Both calls pass the player view to the
     * shared helper.
     */
    private void setupFullScreen(YouTubePlayer player) {

        playerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenHelper.enterFullScreen(playerView);

                showPauseAction(player);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreenHelper.exitFullScreen(playerView);

                hidePauseAction();
            }
        });
    }

    /**
     * Sets custom action 1 to a pause icon that pauses the player captured at initialization.
     */
    private void showPauseAction(YouTubePlayer player) {
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_pause_36dp);
        playerView.getPlayerUIController().setCustomAction1(icon, v -> {
            if (player != null) {
                player.pause();
            }
        });
    }

    private void hidePauseAction() {
        playerView.getPlayerUIController().showCustomAction1(false);
    }

    /**
     * Uses the same range check as ActionIntroActivity: an out-of-range index finishes the screen.
     * Here only the description list is redrawn, with no banner, arrows or progress label.
     */
    private void showTask(int taskPosition) {
        if (day == null || day.getTasks() == null || taskPosition < 0 || taskPosition >= day.getTasks().size()) {
            finish();
        } else {

            introLayout.removeAllViews();
            if (day.getTasks().get(taskPosition).getTaskDescItems() != null) {
                for (TaskDescItem item : day.getTasks().get(taskPosition).getTaskDescItems()) {
                    addDescItem(item);
                }
            }
            this.position = taskPosition;
        }
    }

    /**
     * Inflates the item with introLayout as its parent for layout params but without attaching it;
     * addView attaches it afterwards.
     */
    private void addDescItem(TaskDescItem item) {

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_action_detail_tv_item, introLayout, false);
        TextView titleTv = itemView.findViewById(R.id.title);
        TextView contentTv = itemView.findViewById(R.id.desc);

        titleTv.setText(item.getTitle());
        contentTv.setText(item.getDesc());

        introLayout.addView(itemView);
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown.
        playerView.release();
        super.onDestroy();
    }

}
