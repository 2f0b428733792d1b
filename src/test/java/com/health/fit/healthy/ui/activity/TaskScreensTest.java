/*
 * Walks the workout list, exercise intro and video screens using MainScreensTest's host, next,
 * open and item helpers. The tall 1600 dp screen qualifier gives the lists room to lay out the
 * rows that the tests tap. On the first Start, the silence question appears as a dialog, and its
 * answer is stored under PrefKeys.silenceHandled, so tests reset that flag before they expect the
 * dialog. The intro test changes a shared catalog task and restores it in finally.
 */
package com.health.fit.healthy.ui.activity;

import static com.health.fit.healthy.ui.activity.MainScreensTest.item;
import static com.health.fit.healthy.ui.activity.MainScreensTest.host;
import static com.health.fit.healthy.ui.activity.MainScreensTest.next;
import static com.health.fit.healthy.ui.activity.MainScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.bean.base.Task;
import com.health.fit.healthy.data.PrefKeys;
import com.health.fit.healthy.data.ProgramCatalog;
import com.health.fit.healthy.utils.PrefUtils;
import com.moveplus.officeworkout.fitness.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TaskScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fitListShowsTasksAndStartsAfterTheSilenceQuestion() {
        // Clears the stored answer so that the first Start below shows the silence question.
        PrefUtils.putBoolean(PrefKeys.silenceHandled, false);
        Day day = ProgramCatalog.getFirstProject().getDays().get(0);
        FitActionListActivity.start(host(), day, false);
        FitActionListActivity locked = open(FitActionListActivity.class, next());
        // Opened with false, the list keeps its Start button disabled.
        assertFalse(locked.findViewById(R.id.tv_bottom_btn).isEnabled());

        FitActionListActivity.start(host(), day, true);
        FitActionListActivity list = open(FitActionListActivity.class, next());
        assertEquals(day.getTasks().size(),
                ((RecyclerView) list.findViewById(R.id.task_list_recycle_view)).getAdapter().getItemCount());
        // Tapping the second row opens that task's intro screen.
        item(list, R.id.task_list_recycle_view, 1).performClick();
        assertEquals(ActionIntroActivity.class.getName(), next().getComponent().getClassName());

        list.findViewById(R.id.tv_bottom_btn).performClick();
        // Start shows the silence dialog instead of starting the workout right away.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getCustomView().findViewById(R.id.positive).performClick();
        Intent first = next();
        assertEquals(CommonTrainingActivity.class.getName(), first.getComponent().getClassName());
        // The default here is true, so reading false proves the extra was set to false, meaning
        // fitness mode.
        assertFalse(first.getBooleanExtra("is_eye", true));
        // The list finishes once the workout has started.
        assertTrue(list.isFinishing());

        // once answered, Start goes straight to the workout
        FitActionListActivity.start(host(), day, true);
        list = open(FitActionListActivity.class, next());
        list.findViewById(R.id.tv_bottom_btn).performClick();
        // The latest dialog is still the earlier one, so this second Start asked nothing.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(CommonTrainingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void eyeListShowsItsProjectAndStartsOnceTheQuestionIsAnswered() {
        // The first day of the second program, whose list is the eye screen.
        Day day = ProgramCatalog.getSecondProjectDay(0);
        EyeActionListActivity.start(host(), day);
        EyeActionListActivity list = open(EyeActionListActivity.class, next());
        assertEquals(ProgramCatalog.getSecondProject().getDesc(),
                ((TextView) list.findViewById(R.id.project_desc)).getText().toString());
        assertEquals(day.getTasks().size(),
                ((RecyclerView) list.findViewById(R.id.task_list_recycle_view)).getAdapter().getItemCount());
        // The intro button opens the program's intro screen.
        list.findViewById(R.id.intro).performClick();
        assertEquals(ProjectIntroActivity.class.getName(), next().getComponent().getClassName());

        PrefUtils.putBoolean(PrefKeys.silenceHandled, false);
        list.findViewById(R.id.tv_bottom_btn).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The negative answer still starts the workout.
        dialog.getCustomView().findViewById(R.id.negative).performClick();
        Intent first = next();
        // The default here is false, so reading true proves eye mode was passed.
        assertTrue(first.getBooleanExtra("is_eye", false));
        // the workout screen's voice switch leaves the answer as it is
        open(CommonTrainingActivity.class, first).findViewById(R.id.training_voice).performClick();

        EyeActionListActivity.start(host(), day);
        list = open(EyeActionListActivity.class, next());
        list.findViewById(R.id.tv_bottom_btn).performClick();
        // Once the question is answered, Start skips the dialog and goes straight to eye training.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        Intent training = next();
        assertEquals(CommonTrainingActivity.class.getName(), training.getComponent().getClassName());
        assertTrue(training.getBooleanExtra("is_eye", false));
    }

    @Test
    public void actionIntroStepsThroughTheTasksAndOpensTheVideo() {
        Day day = ProgramCatalog.getFirstProject().getDays().get(0);
        // Index of the last task; the intro opens one before it, so a single right tap reaches the
        // end.
        int last = day.getTasks().size() - 1;
        Task task = day.getTasks().get(last);
        // Only the last task gets a video id; finally puts back an empty id because the catalog's
        // task objects outlive this test.
        task.setVideoId("video1");
        try {
            ActionIntroActivity.start(host(), day, last - 1);
            ActionIntroActivity intro = open(ActionIntroActivity.class, next());
            View left = intro.findViewById(R.id.left);
            View right = intro.findViewById(R.id.right);
            View video = intro.findViewById(R.id.yt_video);
            // The task before the last has no video, so its video button is gone.
            assertEquals(View.GONE, video.getVisibility());

            right.performClick();
            // At the last task the right arrow turns invisible and the video button appears.
            assertEquals(View.INVISIBLE, right.getVisibility());
            assertEquals(View.VISIBLE, video.getVisibility());
            // The intro holds one child view per description item of the task.
            assertEquals(task.getTaskDescItems().size(), ((ViewGroup) intro.findViewById(R.id.intro)).getChildCount());
            video.performClick();
            ActionYTVideoActivity player = open(ActionYTVideoActivity.class, next());
            assertFalse(player.isFinishing());
            YouTubePlayerView view = player.findViewById(R.id.youtube_player_view);
            // Idling lets the player view attach, and then its direct text children are searched
            // for the id.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(view.toString(), hasText(view, "video1"));
            assertEquals(task.getTaskDescItems().size(), ((ViewGroup) player.findViewById(R.id.intro)).getChildCount());

            // From index last, last taps on the left arrow walk back to index 0.
            for (int i = last; i > 0; i--) {
                left.performClick();
            }
            // At the first task the left arrow hides and the right one shows again.
            assertEquals(View.INVISIBLE, left.getVisibility());
            assertEquals(View.VISIBLE, right.getVisibility());
        } finally {
            task.setVideoId("");
        }
    }

    @Test
    public void videoScreenReleasesItsPlayerWhenClosed() {
        ActionYTVideoActivity.start(host(), "video1", ProgramCatalog.getFirstProject().getDays().get(0), 0);
        ActivityController<ActionYTVideoActivity> controller =
                Robolectric.buildActivity(ActionYTVideoActivity.class, next()).setup();
        YouTubePlayerView view = controller.get().findViewById(R.id.youtube_player_view);
        // Pausing, stopping and destroying the screen must leave the player view with no children.
        controller.pause().stop().destroy();
        assertEquals(0, view.getChildCount());
    }

    /**
     * Looks only at direct children, so a TextView nested deeper is not found; contentEquals also
     * matches styled text.
     */
    private static boolean hasText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return true;
            }
        }
        return false;
    }
}
