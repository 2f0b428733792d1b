/*
 * Home screen with a side drawer holding rate and feedback entries, a step animation that opens
 * step details, and a list of four program cards. onCreate wires the views and refreshes the
 * reminder schedule. It logs a notification click when the screen is launched with the
 * notification extra, and it shows the guide once by setting a stored preference flag before
 * starting the guide. onResume rebinds only the first list position. The back key is intercepted:
 * a second press within two seconds moves the task to the background instead of finishing.
 */
package com.health.fit.healthy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.data.ProgramCatalog;
import com.health.fit.healthy.ui.ReminderScheduler;
import com.health.fit.healthy.ui.adapter.CardAdapter;
import com.health.fit.healthy.ui.adapter.OnItemCountListener;
import com.health.fit.healthy.ui.base.BaseActivity;
import com.health.fit.healthy.ui.card.project.ProjectCard;
import com.health.fit.healthy.ui.card.project.ProjectCard21;
import com.health.fit.healthy.ui.service.NotifitcationService;
import com.health.fit.healthy.utils.AppUtils;
import com.health.fit.healthy.utils.PrefUtils;
import com.moveplus.officeworkout.fitness.R;

public class MainActivity extends BaseActivity {

    private CoordinatorLayout coordinatorLayout;
    private ImageView topImage;
    private LottieAnimationView stepAnimation;

    /**
     * Guards the back-key handling in onKeyDown. While it is false, the double-press logic runs.
     */
    private boolean exiting = false;
    /**
     * Wall-clock time in milliseconds of the last back press that showed the exit toast. It starts
     * at 0, so the first press is always far more than 2000 ms after it.
     */
    private long lastBackTime = 0;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private View headerView;
    private View menuOne;
    private View menuTwo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // This listener reads drawerLayout only when tapped, so assigning that field a few lines
        // below is enough.
        findViewById(R.id.drawer_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        // The extra defaults to false, so ordinary launches do not log a notification click.
        if (getIntent() != null && getIntent().getBooleanExtra(NotifitcationService.openedFromNotifyExtra, false)) {
            AnalyticsTracker.trackEvent(Constants.CATEGORY_NOTIFICATION, Constants.ACTION_NOTIFICATION_CLICK, "");
        }
        ReminderScheduler.getInstance().refresh();
        navigationView = findViewById(R.id.navigation_view);

        coordinatorLayout = findViewById(R.id.coordinate);
        topImage = findViewById(R.id.iv_top);
        stepAnimation = findViewById(R.id.iv_step);
        // A tap on the step animation logs an event and opens the step detail screen with this
        // activity as context.
        stepAnimation.setOnClickListener((view) -> {
            AnalyticsTracker.trackEvent(Constants.CATEGORY_STEP, Constants.ACTION_STEP_CLICK, "");
            StepDetailActivity.start(MainActivity.this);
        });

        stepAnimation.playAnimation();
        drawerLayout = findViewById(R.id.drawer_layout);

        setupNavigation();

        // show the guide on first launch
        if (!PrefUtils.getBoolean(StringDecoder.decode("") + GuideActivity.class.getName(), false)) {
            // The flag is written before the guide starts, so the guide is not shown again even if
            // the user leaves it early. The key joins a decoded prefix with GuideActivity's class
            // name, so renaming that class would show the guide again.
            PrefUtils.putBoolean(StringDecoder.decode("") + GuideActivity.class.getName(), true);
            GuideActivity.start(this);
        }
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setHasFixedSize(true);
        // A vertical LinearLayoutManager. setHasFixedSize above tells RecyclerView that content
        // changes do not resize the list itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        cardAdapter = new CardAdapter();
        // The count listener does nothing here. The cards are added right after the adapter is
        // attached.
        cardAdapter.setListener(new OnItemCountListener() {
            @Override
            public void onItemCountChanged(int count) {
            }
        });
        recyclerView.setAdapter(cardAdapter);
        loadCards();
    }

    /**
     * Inflates the drawer header with attachToRoot false and then hands it to addHeaderView, so
     * the NavigationView hosts it. Each of the two entries logs a menu event, performs its action
     * and then closes the drawer.
     */
    private void setupNavigation() {
        headerView = LayoutInflater.from(this).inflate(R.layout.navigation_header, navigationView, false);
        menuOne = headerView.findViewById(R.id.menu_1);
        menuTwo = headerView.findViewById(R.id.menu_2);
        menuOne.setOnClickListener((view) -> {
            AnalyticsTracker.trackEvent(Constants.CATEGORY_MENU, StringDecoder.decode(""), null);
            AppUtils.rateApp(MainActivity.this);
            drawerLayout.closeDrawers();
        });
        menuTwo.setOnClickListener((view) -> {
            AnalyticsTracker.trackEvent(Constants.CATEGORY_MENU, StringDecoder.decode(""), null);
            // The feedback mail uses the application context and takes its recipients from a
            // string-array resource.
            AppUtils.sendMail(getApplicationContext(), getResources().getStringArray(R.array.feedback_email), getString(R.string.feedback));
            drawerLayout.closeDrawers();
        });
        navigationView.addHeaderView(headerView);
    }

    private RecyclerView recyclerView;
    private CardAdapter cardAdapter;

    /**
     * The first program uses the ProjectCard21 layout and the next three use the generic
     * ProjectCard, so the 21-day card is the first one added.
     */
    private void loadCards() {
        cardAdapter.addCard(new ProjectCard21(ProgramCatalog.getFirstProject()));
        cardAdapter.addCard(new ProjectCard(ProgramCatalog.getSecondProject()));
        cardAdapter.addCard(new ProjectCard(ProgramCatalog.getThirdProject()));
        cardAdapter.addCard(new ProjectCard(ProgramCatalog.getFourthProject()));
        // The adapter is notified once after all four cards are added, not after each card.
        cardAdapter.notifyCountChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds only position 0 each time the screen returns, so that card redraws with current
        // data while the other cards keep their existing binding.
        if (cardAdapter != null) {
            cardAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is consumed. Returning true suppresses the default handling,
        // which would finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!exiting) {
                // Example: a press at 10000 ms with lastBackTime 0 gives 10000 > 2000, so the
                // toast shows and lastBackTime becomes 10000. A second press at 11500 gives 1500,
                // so the task moves back. A press at 12500 instead would show the toast again and
                // restart the window.
                if (System.currentTimeMillis() - lastBackTime > 2000) {
                    AnalyticsTracker.trackEvent(Constants.CATEGORY_HOME, Constants.ACTION_BACK_TIP, null);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();
                    lastBackTime = System.currentTimeMillis();
                } else {
                    AnalyticsTracker.trackEvent(Constants.CATEGORY_HOME, Constants.ACTION_BACK_EXIT, null);
                    // moveTaskToBack(true) sends the whole task behind other apps without
                    // destroying this activity, so reopening the app resumes it.
                    moveTaskToBack(true);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
