/*
 * Detail screen for the first program. It shows the program description, the days left, percentage
 * progress out of 21 days, and one card per program day. onCreate wires the views and listeners
 * and adds the day cards once. onResume recomputes the progress figures from DailyCounter each
 * time the screen comes back, so they follow any change made while it was hidden. An app-bar
 * offset listener switches between a centred title and a toolbar title with its image as the
 * header collapses. The drawer_menu view here acts as a back button and just finishes the screen.
 */
package com.health.fit.healthy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.data.DailyCounter;
import com.health.fit.healthy.data.ProgramCatalog;
import com.health.fit.healthy.ui.adapter.CardAdapter;
import com.health.fit.healthy.ui.adapter.OnItemCountListener;
import com.health.fit.healthy.ui.base.BaseActivity;
import com.health.fit.healthy.ui.card.day.DayCard;
import com.health.fit.healthy.ui.service.NotifitcationService;
import com.moveplus.officeworkout.fitness.R;

import java.util.List;

public class Project21Activity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, Project21Activity.class));
    }

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private View drawerMenu;
    private ImageView topImage;
    private ImageView bannerImage;
    private View introView;
    private TextView dayCountText;
    private TextView progressText;
    private TextView descText;
    private ProgressBar progressBar;
    private RecyclerView progressRecycler;
    private CardAdapter cardAdapter;
    private boolean exiting = false;
    private long lastBackTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_21day);
        // The extra defaults to false, so only launches that carry the notification extra log a
        // notification click.
        if (getIntent() != null && getIntent().getBooleanExtra(NotifitcationService.openedFromNotifyExtra, false)) {
            AnalyticsTracker.trackEvent(Constants.CATEGORY_NOTIFICATION, Constants.ACTION_NOTIFICATION_CLICK, "");
        }
        coordinatorLayout = findViewById(R.id.coordinate);
        appBarLayout = findViewById(R.id.app_bar);
        drawerMenu = findViewById(R.id.drawer_menu);
        topImage = findViewById(R.id.iv_top);
        bannerImage = findViewById(R.id.iv_banner);

        descText = findViewById(R.id.project_desc);
        dayCountText = findViewById(R.id.tv_day_count);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progressbar);

        progressRecycler = findViewById(R.id.course_progress_recycle_view);
        drawerMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The description and the intro screen both use the same first-program object from
        // ProgramCatalog.
        descText.setText(ProgramCatalog.getFirstProject().getDesc());
        introView = findViewById(R.id.intro);
        introView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the first program to the intro screen, which reads it back as a
                // Serializable extra.
                ProjectIntroActivity.start(getContext(), ProgramCatalog.getFirstProject());
            }
        });
        // verticalOffset is 0 when the bar is fully expanded and gets more negative as it
        // collapses. Within 10 px of expanded, the centred title shows and the top image hides;
        // any further collapse shows the toolbar title and the image. The title views are looked
        // up again on every callback.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= -10) {
                topImage.setVisibility(View.INVISIBLE);
                findViewById(R.id.title_view_center).setVisibility(View.VISIBLE);
                findViewById(R.id.title_view).setVisibility(View.INVISIBLE);
            } else {
                topImage.setVisibility(View.VISIBLE);
                findViewById(R.id.title_view_center).setVisibility(View.INVISIBLE);
                findViewById(R.id.title_view).setVisibility(View.VISIBLE);
            }
        });

        progressRecycler.setHasFixedSize(true);
        progressRecycler.setLayoutManager(new LinearLayoutManager(progressRecycler.getContext()));
        cardAdapter = new CardAdapter();
        cardAdapter.setListener(new OnItemCountListener() {
            @Override
            public void onItemCountChanged(int count) {
            }
        });
        // The adapter is attached before loadDays, so the cards added there are shown at once.
        progressRecycler.setAdapter(cardAdapter);
        loadDays();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the views and the cards already exist when progress is
        // refreshed.
        refreshProgress();
    }

    /**
     * Days done equals 21 minus daysLeft(0). Example: 6 days left gives 15 done. The text shows
     * 15/21*100, about 71.43, formatted by the decoded pattern. The bar gets (int)(1500/21.0),
     * which is 71.
     */
    private void refreshProgress() {
        dayCountText.setText(DailyCounter.daysLeft(0) + "");
        // The text uses float division, while the bar below truncates a double to an int, so the
        // two can differ in the fractional part.
        progressText.setText(String.format(StringDecoder.decode(""), ((float) (21 - DailyCounter.daysLeft(0)) / 21) * 100) + StringDecoder.decode(""));
        // The max is 100, so progress is a plain percentage: 0 days left gives 100 and 21 days
        // left gives 0.
        progressBar.setMax(100);
        progressBar.setProgress((int) ((double) (21 - DailyCounter.daysLeft(0)) * 100 / 21));
        cardAdapter.notifyCountChanged();
    }

    /**
     * Adds one DayCard for each Day in the order getDays returns them, then notifies once. It is
     * called only from onCreate, so resuming does not add duplicate cards.
     */
    private void loadDays() {
        List<Day> days = ProgramCatalog.getFirstProject().getDays();
        for (Day day : days) {
            cardAdapter.addCard(new DayCard(day));
        }
        cardAdapter.notifyCountChanged();
    }

}
