/*
 * Drives the launch flow in a single Robolectric test. Each started activity is built and set up,
 * drawn to a file, then acted on, and the next activity is taken from the intents the app recorded
 * as started. The main looper is advanced by fixed time steps instead of real waiting, so posts
 * delayed within each step run. The opened controllers stay alive until the walk ends and are then
 * torn down, and the test passes only if MainActivity was among the screens.
 */
package com.health.fit.healthy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.moveplus.officeworkout.fitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user would: the manifest's launcher activity, the privacy prompt (agree),
 * then every screen the app opens on its own until the main screen. Saves each as a PNG under
 * target/screens. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File dir = new File("target/screens");
    /**
     * Kept so each activity can be paused, stopped and destroyed after the walk, not while later
     * screens are still running.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * Counts saved images to prefix the file names 01-, 02- and so on, in saving order.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(next);
        boolean main = false;
        // Stops at the first screen that starts nothing, or after ten screens, so a cycle of
        // activities cannot run forever.
        for (int i = 0; next != null && i < 10; i++) {
            Activity screen = open(next);
            String name = screen.getClass().getSimpleName();
            save(screen, name);
            main |= name.equals("MainActivity");
            actAsUser(screen);
            // Returns and removes the earliest activity intent started since the last call, or
            // null when there is none.
            next = shadowOf(app).getNextStartedActivity();
        }
        for (ActivityController<? extends Activity> screen : opened) {
            screen.pause().stop().destroy();
        }
        assertTrue(main);
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the views exist for drawing
        // and clicks.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle(Duration.ofSeconds(2));
        return controller.get();
    }

    /** Agrees to the privacy prompt, pages through the guide to its close button. */
    private void actAsUser(Activity screen) throws Exception {
        View agree = screen.findViewById(R.id.splash_start);
        if (agree != null) {
            agree.performClick();
        }
        ViewPager pager = screen.findViewById(R.id.viewpager);
        if (pager != null) {
            // Starts at page 1 because the pager already shows page 0; each step idles so
            // callbacks posted by the page change run.
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                idle(Duration.ofMillis(500));
            }
            save(screen, screen.getClass().getSimpleName() + "-last");
            screen.findViewById(R.id.close).performClick();
        }
        idle(Duration.ofSeconds(2));
    }

    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Re-measures at the decor's own size with EXACTLY specs, so the draw below uses the
        // current layout.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A second save of the same screen still gets its own name, such as 03-MainActivity.png,
        // because the counter comes first.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file);
    }
}
