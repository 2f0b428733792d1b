/*
 * Lists the tasks of an eye-training Day as cards, under a project banner, title and description
 * that ProgramCatalog looks up by the Day's project id. start always sends an enabled flag of true
 * and logs two analytics events. onCreate reads the Day, fills the header, and adds one TaskCard
 * per task to a CardAdapter. Tapping a card opens ActionIntroActivity at that task's index. The
 * bottom button goes straight to CommonTrainingActivity when a preference flag is set, and shows a
 * dialog from AppUtils otherwise. As the page scrolls, the toolbar switches between a transparent
 * bar with a centered title and a colored bar with its own title.
 */
package com.health.fit.healthy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.bean.base.Task;
import com.health.fit.healthy.data.PrefKeys;
import com.health.fit.healthy.data.ProgramCatalog;
import com.health.fit.healthy.ui.adapter.CardAdapter;
import com.health.fit.healthy.ui.adapter.OnItemCountListener;
import com.health.fit.healthy.ui.base.BaseActivity;
import com.health.fit.healthy.ui.card.CardTypeListener;
import com.health.fit.healthy.ui.card.task.TaskCard;
import com.health.fit.healthy.ui.service.NotifitcationService;
import com.health.fit.healthy.utils.AppUtils;
import com.health.fit.healthy.utils.ImageLoader;
import com.health.fit.healthy.utils.PrefUtils;
import com.moveplus.officeworkout.fitness.R;

public class EyeActionListActivity extends BaseActivity {
    /**
     * Request code used only when the caller is an Activity, so that the caller's onActivityResult
     * gets the result.
     */
    private static int REQUEST_CODE = 10101;

    private static String DAY_EXTRA = StringDecoder.decode("");
    private static String ENABLED_EXTRA = StringDecoder.decode("") + boolean.class;

    private NestedScrollView scrollView;
    private Toolbar toolbar;
    private TextView descText;
    private RecyclerView recyclerView;
    private TextView bottomButton;
    private CardAdapter adapter;
    private Day day;
    private ImageView bannerView;
    private TextView titleView;
    private boolean enabled;
    private View introLayout;

    /**
     * Card positions match task indexes because loadCards adds one card per task in list order.
     * The same Day is passed along so ActionIntroActivity can page through all of its tasks.
     */
    private CardTypeListener itemListener = new CardTypeListener() {
        @Override
        public void onTypeChanged(int position) {
            ActionIntroActivity.start(getContext(), day, position);
        }
    };

    /**
     * day must not be null, since its ids are read for analytics before the intent is sent.
     * Callers that are not an Activity cannot receive a result, so they get a plain startActivity.
     */
    public static void start(Context context, Day day) {

        Intent intent = new Intent(context, EyeActionListActivity.class);
        intent.putExtra(DAY_EXTRA, day);

        // The label joins project id, day id and AppUtils.daysSince() with decoded separators.
        AnalyticsTracker.trackEvent(Constants.categoryTraining, Constants.eyeListStart, day.getProjectId() + StringDecoder.decode("") + day.getId() + StringDecoder.decode("") + AppUtils.daysSince());
        AnalyticsTracker.trackEvent(Constants.categoryTraining, Constants.taskListStart, day.getProjectId() + StringDecoder.decode("") + day.getId() + StringDecoder.decode("") + true);

        intent.putExtra(ENABLED_EXTRA, true);
        if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_task_list);

        // Logs an open from a notification only when the notification service's extra is true.
        if(getIntent()!= null && getIntent().getBooleanExtra(NotifitcationService.openedFromNotifyExtra, false)){
            AnalyticsTracker.trackEvent(Constants.categoryNotification, Constants.eyeNotificationOpened, "");
        }

        scrollView = findViewById(R.id.scrollView);
        toolbar = findViewById(R.id.toolbar);
        descText = findViewById(R.id.project_desc);
        bannerView = findViewById(R.id.iv_banner);
        recyclerView = findViewById(R.id.task_list_recycle_view);
        bottomButton = findViewById(R.id.tv_bottom_btn);
        titleView = findViewById(R.id.title_view_center);

        introLayout = findViewById(R.id.intro);

        // The intro row always opens ProgramCatalog.getSecondProject(), whatever project the Day
        // belongs to.
        introLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectIntroActivity.start(getContext(), ProgramCatalog.getSecondProject());
            }
        });

        toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        toolbar.setNavigationIcon(R.mipmap.arrow_left);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });


        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // At the top, scrollY of 0 or less, the toolbar is transparent with an empty title and
            // the centered title shows. Any scroll at all switches to the primary color with the
            // eye_training title, and hides the centered one as INVISIBLE, so the layout keeps its
            // space.
            if (scrollY <= 0) {
                toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                toolbar.setTitle("");
                findViewById(R.id.title_view_center).setVisibility(View.VISIBLE);
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                toolbar.setTitle(R.string.eye_training);
                findViewById(R.id.title_view_center).setVisibility(View.INVISIBLE);
            }
        });

        // Without a Day the list has no content, so the screen closes.
        if (getIntent() == null || getIntent().getSerializableExtra(DAY_EXTRA) == null) {
            finish();
        } else {

            day = (Day) getIntent().getSerializableExtra(DAY_EXTRA);
            enabled = getIntent().getBooleanExtra(ENABLED_EXTRA, false);

            // Expects getProjectById to find the Day's project id; its result is used for the
            // title, banner and description.
            titleView.setText(ProgramCatalog.getProjectById(day.getProjectId()).getTitle());

            ImageLoader.loadImage(bannerView, ProgramCatalog.getProjectById(day.getProjectId()).getImgResource());

            AnalyticsTracker.trackEvent(Constants.categoryTraining, Constants.taskListShow, day.getProjectId() + StringDecoder.decode("") + day.getId() + "");
            descText.setText(ProgramCatalog.getProjectById(day.getProjectId()).getDesc());

            recyclerView.setHasFixedSize(true);
            // Turns off the list's own nested scrolling, so the list moves together with the outer
            // NestedScrollView.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // The task listener must be set before cards are added, because that listener is what
            // opens ActionIntroActivity.
            adapter = new CardAdapter();
            adapter.setTaskListener(itemListener);
            adapter.setListener(new OnItemCountListener() {
                @Override
                public void onItemCountChanged(int count) {

                }
            });
            recyclerView.setAdapter(adapter);

            loadCards();

            // Through start this is always true. An intent without the extra reads false and
            // leaves the button disabled.
            if (enabled) {
                bottomButton.setEnabled(true);
                bottomButton.setOnClickListener(v -> {
                    AnalyticsTracker.trackEvent(Constants.categoryTraining, Constants.startClick, day .getProjectId() + StringDecoder.decode("") + day.getId() + StringDecoder.decode("") + AppUtils.daysSince());

                    // When silenceHandled is set, training starts at once with true and -1, and
                    // this list closes. Otherwise the dialog gets the same Day and true.
                    if(PrefUtils.getBoolean(PrefKeys.silenceHandled, false)) {
                        CommonTrainingActivity.start(bottomButton.getContext(), day, true, -1);
                        finish();
                    } else {
                        AppUtils.showSilenceDialog(EyeActionListActivity.this, day, true);
                    }
                });


            } else {
                bottomButton.setEnabled(false);
            }

        }
    }

    /**
     * Assumes a non-null task list. The count is announced once, after every card has been added.
     */
    private void loadCards() {
        for (Task task : day.getTasks()) {
            adapter.addCard(new TaskCard(task));
        }
        adapter.notifyCountChanged();
    }

}
