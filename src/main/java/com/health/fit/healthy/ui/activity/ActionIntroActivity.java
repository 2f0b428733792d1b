/*
 * Shows one task of a Day at a time: its banner image, its description items, a progress label, an
 * optional video button, and left and right arrows that step through the Day's tasks. start writes
 * the Day and a starting index into the intent, and onCreate reads them back. After that the
 * position field tracks the task on screen. Every move goes through showTask. It closes the screen
 * when the index falls outside the task list; otherwise it redraws the task and sets both arrows.
 */
package com.health.fit.healthy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.bean.base.TaskDescItem;
import com.health.fit.healthy.ui.base.BaseActivity;
import com.health.fit.healthy.utils.ImageLoader;
import com.moveplus.officeworkout.fitness.R;

public class ActionIntroActivity extends BaseActivity {

    /**
     * The position key is the decoded string followed by the string form of int.class. The day key
     * is the decoded string alone.
     */
    private static String POSITION_EXTRA = StringDecoder.decode("") + int.class;
    private static String DAY_EXTRA = StringDecoder.decode("");
    /**
     * Null until onCreate reads the extra, so showTask and updateRightArrow both check for null
     * before using it.
     */
    private Day day;

    private NestedScrollView scrollView;
    private Toolbar toolbar;
    private ImageView bannerView;
    private LinearLayout introLayout;
    private ImageView leftArrow;
    private ImageView rightArrow;
    /**
     * Zero-based index into day.getTasks(). goPrevious and goNext change it before calling
     * showTask, and showTask stores it again after drawing.
     */
    private int position;

    private ImageView videoButton;
    private TextView progressText;


    /**
     * The Day goes in as a serializable extra, because onCreate reads it back with
     * getSerializableExtra. An index outside the Day's task list makes the new screen finish as
     * soon as it draws.
     */
    public static void start(Context context, Day day, int position) {

        Intent intent = new Intent(context, ActionIntroActivity.class);
        intent.putExtra(POSITION_EXTRA, position);
        intent.putExtra(DAY_EXTRA, day);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_detail_desc);

        scrollView = findViewById(R.id.scrollView);
        bannerView = findViewById(R.id.iv_banner);
        introLayout = findViewById(R.id.intro);
        leftArrow = findViewById(R.id.left);
        videoButton = findViewById(R.id.yt_video);
        progressText = findViewById(R.id.action_progress);
        rightArrow = findViewById(R.id.right);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // With no Day there is nothing to show, so the screen closes. A missing position extra
        // defaults to the first task, index 0.
        if (getIntent() == null || getIntent().getSerializableExtra(DAY_EXTRA) == null) {
            finish();
        } else {
            day = (Day) getIntent().getSerializableExtra(DAY_EXTRA);
            position = getIntent().getIntExtra(POSITION_EXTRA, 0);

            leftArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goPrevious();
                }
            });

            rightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goNext();
                }
            });

            // The first render also sets the arrows' visibility for the starting index.
            showTask(position);

            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            });
        }

    }

    /**
     * Draws the task at taskPosition, or finishes the activity when the index is out of range.
     * With 5 tasks, index 5 or -1 finishes the screen, while index 4 shows the last task and hides
     * the right arrow.
     */
    private void showTask(int taskPosition) {
        if (day == null || day.getTasks() == null || taskPosition < 0 || taskPosition >= day.getTasks().size()) {
            finish();
        } else {
            // The video button appears only for a task with a non-empty video id. Its listener is
            // replaced on every call, so it always opens the video for the index that was drawn
            // last.
            if (!TextUtils.isEmpty(day.getTasks().get(taskPosition).getVideoId())) {
                videoButton.setVisibility(View.VISIBLE);
                videoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.trackEvent(Constants.categoryTraining, Constants.videoClick, "");

                        ActionYTVideoActivity.start(ActionIntroActivity.this, day.getTasks().get(taskPosition).getVideoId(), day, taskPosition);
                    }
                });

            } else {
                videoButton.setVisibility(View.GONE);
            }

            // Clears the previous task's items first; without this, items from every task visited
            // would pile up.
            introLayout.removeAllViews();
            if (day.getTasks().get(taskPosition).getTaskDescItems() != null) {
                for (TaskDescItem item : day.getTasks().get(taskPosition).getTaskDescItems()) {
                    addDescItem(item);
                }
            }

            // The label counts from one: index 2 of 5 tasks shows 3, then the decoded separator,
            // then 5.
            progressText.setText((taskPosition + 1) + StringDecoder.decode("") + day.getTasks().size());
            ImageLoader.loadImage(bannerView, day.getTasks().get(taskPosition).getImgResource());
            this.position = taskPosition;

            updateLeftArrow();
            updateRightArrow();
        }
    }

    /**
     * Inflates with introLayout as the parent so the item gets layout params, but does not attach
     * it there; addView attaches it at the end.
     */
    private void addDescItem(TaskDescItem item) {

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_action_detail_tv_item, introLayout, false);
        TextView titleTv = itemView.findViewById(R.id.title);
        TextView contentTv = itemView.findViewById(R.id.desc);

        titleTv.setText(item.getTitle());
        contentTv.setText(item.getDesc());

        introLayout.addView(itemView);
    }

    private void updateLeftArrow() {
        // INVISIBLE rather than GONE, so the arrow keeps its space and the layout does not shift
        // at the first task.
        if (position <= 0) {
            leftArrow.setVisibility(View.INVISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }
    }

    private void updateRightArrow() {
        // Hidden on the last index, size - 1. With 5 tasks the arrow disappears at index 4. It is
        // also hidden when there is no Day or task list.
        if (day == null || day.getTasks() == null || position >= day.getTasks().size() - 1) {
            rightArrow.setVisibility(View.INVISIBLE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decrements first and then draws. The left arrow is hidden at index 0, which keeps this from
     * reaching -1; a -1 would make showTask finish the screen.
     */
    private void goPrevious() {
        position--;
        showTask(position);
        AnalyticsTracker.trackEvent(Constants.categoryTraining, Constants.previousClick, "");

        updateLeftArrow();
        updateRightArrow();
    }

    private void goNext() {
        // The event is logged before the move, while goPrevious logs only after drawing.
        AnalyticsTracker.trackEvent(Constants.categoryTraining, Constants.nextClick, "");
        position++;
        showTask(position);
        updateLeftArrow();
        updateRightArrow();
    }

}
