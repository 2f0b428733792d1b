/*
 * Lists the tasks of a fitness Day as cards, titled with the Day's title. Its start button is
 * enabled only when the caller passed enabled as true. start logs the launch and passes the Day
 * and the flag as extras; onCreate reads them back and fills a CardAdapter with one TaskCard per
 * task. Tapping a card opens ActionIntroActivity at that index. The start button saves a timestamp
 * per project, schedules a reminder, then opens CommonTrainingActivity or shows a dialog.
 */
package com.health.fit.healthy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.bean.base.Task;
import com.health.fit.healthy.data.PrefKeys;
import com.health.fit.healthy.ui.ReminderScheduler;
import com.health.fit.healthy.ui.adapter.CardAdapter;
import com.health.fit.healthy.ui.adapter.OnItemCountListener;
import com.health.fit.healthy.ui.base.BaseActivity;
import com.health.fit.healthy.ui.card.CardTypeListener;
import com.health.fit.healthy.ui.card.task.TaskCard;
import com.health.fit.healthy.utils.AppUtils;
import com.health.fit.healthy.utils.Logger;
import com.health.fit.healthy.utils.PrefUtils;
import com.moveplus.officeworkout.fitness.R;

public class FitActionListActivity extends BaseActivity {
    /**
     * Request code used only when the caller is an Activity, so the caller can receive a result.
     */
    private static int REQUEST_CODE = 10101;

    private static String DAY_EXTRA = StringDecoder.decode("");
    private static String ENABLED_EXTRA = StringDecoder.decode("") + boolean.class;

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private TextView bottomButton;
    private CardAdapter adapter;
    private Day day;
    private boolean enabled;

    /**
     * Card position is used as the task index, which holds because loadCards adds cards in
     * task-list order.
     */
    private CardTypeListener itemListener = new CardTypeListener() {
        @Override
        public void onTypeChanged(int position) {
            ActionIntroActivity.start(getContext(), day, position);
        }
    };

    /**
     * day must not be null, since it is read for the analytics label, along with the enabled flag,
     * before the intent is built.
     */
    public static void start(Context context, Day day, boolean enabled) {
        AnalyticsTracker.trackEvent(Constants.categoryTraining, Constants.taskListStart, day.getProjectId() + StringDecoder.decode("") + day.getId() + StringDecoder.decode("") + enabled + "");

        Intent intent = new Intent(context, FitActionListActivity.class);
        intent.putExtra(DAY_EXTRA, day);
        intent.putExtra(ENABLED_EXTRA, enabled);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.task_list_recycle_view);
        bottomButton = findViewById(R.id.tv_bottom_btn);

        // Unlike the eye-training list, this toolbar keeps a solid color and has no scroll
        // handling.
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        toolbar.setNavigationIcon(R.mipmap.arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without a Day the screen closes; a missing enabled extra reads false and disables the
        // start button.
        if (getIntent() == null || getIntent().getSerializableExtra(DAY_EXTRA) == null) {
            finish();
        } else {

            day = (Day) getIntent().getSerializableExtra(DAY_EXTRA);
            enabled = getIntent().getBooleanExtra(ENABLED_EXTRA, false);

            toolbar.setTitle(day.getTitle());
            // Logs the title that was just set from the Day.
            Logger.info((String) toolbar.getTitle());

            AnalyticsTracker.trackEvent(Constants.categoryTraining, Constants.taskListShow, day.getProjectId() + StringDecoder.decode("") + day.getId() + "");

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            adapter = new CardAdapter();
            adapter.setTaskListener(itemListener);
            adapter.setListener(new OnItemCountListener() {
                @Override
                public void onItemCountChanged(int count) {

                }
            });
            recyclerView.setAdapter(adapter);

            loadCards();

            if (enabled) {
                bottomButton.setEnabled(true);
                bottomButton.setOnClickListener(v -> {
                    AnalyticsTracker.trackEvent(Constants.categoryTraining, Constants.startClick, day.getProjectId() + StringDecoder.decode("") + day.getId() + StringDecoder.decode("") + AppUtils.daysSince());

                    // The key is lastStepKey with the project id appended, so each project keeps
                    // its own last start time. For example, project id 3 stores the time under
                    // lastStepKey followed by 3. The reminder is scheduled before the branch, so
                    // it happens on both paths.
                    PrefUtils.putLong(PrefKeys.lastStepKey + day.getProjectId(), System.currentTimeMillis());
                    ReminderScheduler.getInstance().scheduleReminder(day.getProjectId(), true);

                    // When silenceHandled is set, training starts with false and -1, and this list
                    // closes. Otherwise the dialog gets the same Day and false.
                    if(PrefUtils.getBoolean(PrefKeys.silenceHandled, false)) {
                        CommonTrainingActivity.start(bottomButton.getContext(), day, false, -1);
                        finish();
                    } else {
                        AppUtils.showSilenceDialog(FitActionListActivity.this, day, false);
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
