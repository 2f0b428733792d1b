/*
 * Shows a program's description and its task description items as a vertical list of title and
 * description rows. The caller passes the Project through start as a Serializable intent extra.
 * onCreate finishes at once if that extra is missing; otherwise it binds the project. Binding
 * clears the container, adds a first row built from the project description, and then adds one row
 * for each task description item.
 */
package com.health.fit.healthy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.bean.base.Project;
import com.health.fit.healthy.bean.base.TaskDescItem;
import com.health.fit.healthy.ui.base.BaseActivity;
import com.moveplus.officeworkout.fitness.R;

public class ProjectIntroActivity extends BaseActivity{
    /**
     * The extra key is shared by start and onCreate, so both sides use the same decoded value.
     */
    private static String EXTRA_PROJECT = StringDecoder.decode("");
    private Toolbar toolbar;
    private NestedScrollView scrollView;
    private LinearLayout introContainer;
    private Project project;

    /**
     * project must not be null: its title is read for the analytics event after the activity has
     * been started.
     */
    public static void start(Context context, Project project) {
        Intent intent = new Intent(context, ProjectIntroActivity.class);
        intent.putExtra(EXTRA_PROJECT, project);
        context.startActivity(intent);
        AnalyticsTracker.trackEvent(Constants.CATEGORY_WORKOUT, Constants.ACTION_INTRO_OPEN, project.getTitle());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_intro_desc);
        scrollView = findViewById(R.id.scrollView);
        introContainer = findViewById(R.id.intro);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(android.R.color.white));
        // The toolbar's navigation icon closes the screen.
        toolbar.setNavigationOnClickListener((view) -> finish());


        // A missing intent or extra ends the screen. The return stops the binding and the scroll
        // listener from being set up.
        if (getIntent() == null || getIntent().getSerializableExtra(EXTRA_PROJECT) == null) {
            finish();
            return;
        }
        project = (Project) getIntent().getSerializableExtra(EXTRA_PROJECT);
        bindProject();
        // When the view is scrolled back to the top (scrollY of 0 or less), the toolbar title is
        // cleared.
        scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    if (scrollY <= 0) {
                        toolbar.setTitle("");
                    }
                });

    }

    /**
     * Checks for a null project a second time, so calling this on its own still finishes rather
     * than binding nothing.
     */
    private void bindProject() {
        if (project == null) {
            finish();
            return;
        }
        // Clearing first makes binding repeatable without adding duplicate rows.
        introContainer.removeAllViews();
        addItemView(new TaskDescItem(StringDecoder.decode(""), project.getDesc()));
        // A null item list is skipped, which leaves only the description row.
        if (project.getTaskDescItems() != null) {
            for (TaskDescItem item : project.getTaskDescItems()) {
                addItemView(item);
            }
        }
    }


    private void addItemView(TaskDescItem item) {
        // Inflated with the container as parent but with attachToRoot false, so the row gets
        // LinearLayout params and is then added explicitly below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_action_detail_tv_item, introContainer, false);
        TextView titleTv = view.findViewById(R.id.title);
        TextView descTv = view.findViewById(R.id.desc);
        titleTv.setText(item.getTitle());
        descTv.setText(item.getDesc());
        introContainer.addView(view);
    }

}
