/*
 * Drives the main screens under Robolectric and follows where each click leads. Every start is
 * read back from the application's queue of started intents through next(). Helpers open an
 * expected screen from such an intent and fetch laid-out list items. settle runs the drawer
 * animation frame by frame. The tests cover the main cards, the drawer and the back-key exit. They
 * also cover the broadcast receiver, the guide pages and the 21-day overview and intro.
 */
package com.health.fit.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.data.DailyCounter;
import com.health.fit.healthy.data.ProgramCatalog;
import com.health.fit.healthy.ui.receiver.BCReceiver;
import com.moveplus.officeworkout.fitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A tall screen so that every card is laid out; item() only finds view holders that are on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MainScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Checks that the intent targets the expected class before building it. It then runs pending
     * main-thread work so the screen is fully drawn.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A plain activity to start screens from, as the app's own screens do. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Removes and returns the next queued start, or null when none is left.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Throws a NullPointerException if that position has no laid-out holder.
     */
    static View item(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the drawer's slide to its end, frame by frame. */
    private static void settle(DrawerLayout drawer) {
        // A hundred 16 ms frames, about 1.6 seconds, let the open or close animation end.
        for (int frame = 0; frame < 100; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void mainShowsGuideOnceDrawerCardsAndLeavesOnSecondBack() {
        MainActivity.start(host());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next()).setup();
        MainActivity main = controller.get();
        // The first start of the main screen also opens the guide.
        assertEquals(GuideActivity.class.getName(), next().getComponent().getClassName());

        RecyclerView cards = main.findViewById(R.id.recycle_view);
        // Four cards: the first opens the 21-day plan and the other three open eye lists.
        assertEquals(4, cards.getAdapter().getItemCount());
        item(main, R.id.recycle_view, 0).performClick();
        assertEquals(Project21Activity.class.getName(), next().getComponent().getClassName());
        for (int i = 1; i < 4; i++) {
            item(main, R.id.recycle_view, i).performClick();
            assertEquals(EyeActionListActivity.class.getName(), next().getComponent().getClassName());
        }

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View header = ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0);
        // Each menu item is clicked from an open drawer, and the click closes the drawer again.
        for (int menu : new int[]{R.id.menu_1, R.id.menu_2}) {
            main.findViewById(R.id.drawer_menu).performClick();
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            header.findViewById(menu).performClick();
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
        // A menu click has started an intent whose data ends with the app's package name.
        assertTrue(next().getDataString().endsWith(app.getPackageName()));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit toast; the second moves the task to the back.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(main).isTaskMovedToBack());

        // Tearing down this screen, and a second one built without an intent, starts no more
        // screens.
        controller.pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertEquals(null, next());
    }

    @Test
    public void broadcastReceiverOpensTheMainScreen() {
        // Handling the broadcast starts the main screen.
        new BCReceiver().onReceive(app, new Intent(StringDecoder.decode("")));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void cardAttachedWhileAChangeIsPendingWaitsForItsBind() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = main.findViewById(R.id.recycle_view);
        RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(0);
        cards.getAdapter().notifyDataSetChanged();
        // After notifyDataSetChanged the holder has no adapter position until it is bound again.
        // The attach call below must not fail in that state.
        assertEquals(RecyclerView.NO_POSITION, holder.getAdapterPosition());
        cards.getAdapter().onViewAttachedToWindow(holder);
    }

    @Test
    public void guideHasFivePagesAndClosesOnTheLast() {
        GuideActivity.start(host());
        GuideActivity guide = open(GuideActivity.class, next());
        ViewPager pager = guide.findViewById(R.id.viewpager);
        View close = guide.findViewById(R.id.close);
        // Five guide pages, with close shown only on the last.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        assertEquals(View.GONE, close.getVisibility());
        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(guide.isFinishing());
        // Closing the guide opens the main screen.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void project21ShowsDaysProgressAndIntro() {
        // Three days done: the count shows 18 left and the bar shows 3 * 100 / 21 = 14.
        DailyCounter.setDayValue(0, 3);
        Project21Activity.start(host());
        Project21Activity project = open(Project21Activity.class, next());
        assertEquals(21, ((RecyclerView) project.findViewById(R.id.course_progress_recycle_view)).getAdapter().getItemCount());
        assertEquals("18", ((TextView) project.findViewById(R.id.tv_day_count)).getText().toString());
        assertEquals(14, ((ProgressBar) project.findViewById(R.id.progressbar)).getProgress());

        // A day card, here the fourth, opens the exercise list.
        item(project, R.id.course_progress_recycle_view, 3).performClick();
        assertEquals(FitActionListActivity.class.getName(), next().getComponent().getClassName());

        project.findViewById(R.id.intro).performClick();
        ProjectIntroActivity intro = open(ProjectIntroActivity.class, next());
        ViewGroup items = intro.findViewById(R.id.intro);
        // One description view plus one child per task description item, seven in all.
        assertEquals(1 + ProgramCatalog.getFirstProject().getTaskDescItems().size(), items.getChildCount());
        assertEquals(ProgramCatalog.getFirstProject().getDesc(),
                ((TextView) items.getChildAt(0).findViewById(R.id.desc)).getText().toString());
    }
}
