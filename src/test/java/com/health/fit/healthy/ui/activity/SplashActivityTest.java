/*
 * Drives the launcher screen through its first-run privacy prompt under Robolectric. launch()
 * resolves the package's launcher intent, checks that it names SplashActivity and brings that
 * activity up, while nextStarted() reads the most recently started screen and empties the queue,
 * so each check sees only what its own step started. The agreement state carries across launch()
 * calls within one test, so a second launch sees the answer given during the first.
 */
package com.health.fit.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.moveplus.officeworkout.fitness.R;
import com.zendanex.privacy.PrivacyPolicyActivity;
import com.zendanex.privacy.PrivacySplashHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The Robolectric application, whose package manager and started-activity queue both helpers
     * read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails at once if the manifest's launcher entry is not the splash screen, so the tests go
        // through the real entry point.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so views can be found right after this
        // returns.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** The screen started last, or null; forgets the others. */
    private String nextStarted() {
        Intent last = shadowOf(app).getNextStartedActivity();
        // Clearing drops any other queued intents, so a later call returns null unless something
        // new was started.
        shadowOf(app).clearNextStartedActivities();
        return last == null ? null : last.getComponent().getClassName();
    }

    @Test
    public void firstStartAsksThenAgreeOpensMainAndLaterStartsDoNotAsk() {
        SplashActivity splash = launch();
        // Three idle seconds on the main looper: a first start must not move on by itself but
        // waits for Start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());

        // With the agreement box ticked by default, Start opens the main screen and finishes the
        // splash.
        splash.findViewById(R.id.splash_start).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());

        splash = launch();
        // A second launch no longer shows Start, and after the idle time moves to the main screen
        // on its own.
        assertNull(splash.findViewById(R.id.splash_start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void policyScreenAnswersDisagreeAndAgree() {
        SplashActivity splash = launch();
        CheckBox box = splash.findViewById(R.id.check_box_agree);
        assertTrue(box.isChecked());

        // Each row pairs a policy-screen button with the result code it must return; disagree
        // comes first because the box state carries from one row into the next.
        int[][] cases = {{R.id.disagree, Activity.RESULT_CANCELED}, {R.id.agree, Activity.RESULT_OK}};
        for (int[] c : cases) {
            // Each tap on the box, ticked or not, starts the policy screen for a result, and the
            // box then ends up in the state that result decides.
            box.performClick();
            ShadowActivity.IntentForResult asked = shadowOf(splash).getNextStartedActivityForResult();
            assertEquals(PrivacyPolicyActivity.class.getName(), asked.intent.getComponent().getClassName());
            PrivacyPolicyActivity policy =
                    Robolectric.buildActivity(PrivacyPolicyActivity.class, asked.intent).setup().get();
            policy.findViewById(c[0]).performClick();
            assertTrue(policy.isFinishing());
            assertEquals(c[1], shadowOf(policy).getResultCode());
            // Robolectric does not route the policy screen's result back by itself, so the same
            // code is handed to the splash by hand.
            shadowOf(splash).receiveResult(asked.intent, c[1], null);
            // Agreeing ticks the box and finishes the splash; declining leaves the box unticked
            // and the splash open.
            assertEquals(c[1] == Activity.RESULT_OK, splash.isFinishing());
            assertEquals(c[1] == Activity.RESULT_OK, box.isChecked());
        }
        // Only the agree row starts the main screen, and nextStarted returns it.
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void startAfterDecliningThePolicyDoesNotAgree() {
        SplashActivity splash = launch();
        // Unticking the box opens the policy screen, and declining there keeps the box off.
        splash.findViewById(R.id.check_box_agree).performClick();
        Intent asked = shadowOf(splash).getNextStartedActivityForResult().intent;
        shadowOf(splash).receiveResult(asked, Activity.RESULT_CANCELED, null);
        // With the box off, Start does nothing: the splash stays open and the helper still reports
        // that the prompt is needed.
        splash.findViewById(R.id.splash_start).performClick();
        assertFalse(splash.isFinishing());
        assertTrue(PrivacySplashHelper.needsPrompt(app));
    }
}
