/*
 * Checks the step screens against records written straight into StepDatabase. The detail test
 * saves two records for today, opens the detail screen through MainScreensTest's shared host, next
 * and open helpers, and reads the totals. It then opens the report, whose three charts fill their
 * averages asynchronously, so the test polls for them. The other two tests build a StepLineChart
 * and a RippleLayout by hand to check the x-axis labels and the ring stroke width.
 */
package com.health.fit.healthy.ui.activity;

import static com.health.fit.healthy.ui.activity.MainScreensTest.host;
import static com.health.fit.healthy.ui.activity.MainScreensTest.next;
import static com.health.fit.healthy.ui.activity.MainScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.health.fit.healthy.bean.step.StepChartData;
import com.health.fit.healthy.bean.step.StepData;
import com.health.fit.healthy.db.StepDatabase;
import com.health.fit.healthy.ui.widget.RippleLayout;
import com.health.fit.healthy.ui.widget.StepLineChart;
import com.health.fit.healthy.utils.AppUtils;
import com.moveplus.officeworkout.fitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StepScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Finds a view by id anywhere under root and casts it to TextView, so the id must belong to a
     * TextView.
     */
    private static String text(ViewGroup root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTodaysTotalsAndReportChartsTheWeek() throws Exception {
        // The step counts 2100 and 700 add up to the 2800 shown; the float fields 1000 and 400 add
        // up to 1400, which is shown as 1.4.
        StepDatabase.getInstance().saveStep(new StepData(0, 1000f, 2100, 20000, AppUtils.getToday()));
        StepDatabase.getInstance().saveStep(new StepData(0, 400f, 700, 20000, AppUtils.getToday()));

        StepDetailActivity.start(host());
        StepDetailActivity detail = open(StepDetailActivity.class, next());
        // Two idle seconds let the detail screen's loaded totals get posted to its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup root = detail.findViewById(android.R.id.content);
        assertEquals("2800", text(root, R.id.tv_step));
        assertEquals("1.4", text(root, R.id.tv_distance));
        assertEquals("56.0", text(root, R.id.tv_kcal));

        detail.findViewById(R.id.step_report).performClick();
        StepReportActivity report = open(StepReportActivity.class, next());
        ViewGroup charts = report.findViewById(R.id.container);
        // One child per chart, in the order steps, distance and calories, matching the three
        // averages checked below.
        assertEquals(3, charts.getChildCount());
        // The averages arrive off the main thread, so the loop waits up to 50 × 100 ms = 5 s and
        // idles the main looper on each turn so that posted updates land.
        for (int i = 0; i < 50 && text(charts, R.id.chart_average).isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Every day of the week sums under today's (hidden, empty) date key.
        assertEquals("2800.0", text((ViewGroup) charts.getChildAt(0), R.id.chart_average));
        assertEquals("1.4", text((ViewGroup) charts.getChildAt(1), R.id.chart_average));
        assertEquals("56.0", text((ViewGroup) charts.getChildAt(2), R.id.chart_average));
    }

    @Test
    public void chartShownAgainLabelsOnlyItsNewDays() {
        FrameLayout box = new FrameLayout(app);
        StepLineChart chart = new StepLineChart(host(), "", "");
        chart.addTo(box);
        LineChart line = box.findViewById(R.id.chart);
        // Each show call replaces the x labels of the same LineChart: after the second and third
        // calls, index 0 formats as that call's day and not an earlier one.
        chart.showStepData(Collections.singletonList(new StepChartData(1, 1, 1, "mon")));
        chart.showDistanceData(Collections.singletonList(new StepChartData(1, 1, 1, "tue")));
        assertEquals("tue", line.getXAxis().format(0));
        chart.showCalorieData(Collections.singletonList(new StepChartData(1, 1, 1, "wed")));
        assertEquals("wed", line.getXAxis().format(0));
    }

    @Test
    public void strokeRippleDrawsItsRingsAtTheirWidth() {
        // Built with the stroke circle style and a 3 px ring width passed as attributes.
        RippleLayout ripple = new RippleLayout(host(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.circleStyle, "stroke").addAttribute(R.attr.circleStrokeWidth, "3px").build());
        float[] width = {-1};
        // A Canvas that records the stroke width of the circle drawn instead of painting it.
        ripple.getChildAt(0).draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                width[0] = paint.getStrokeWidth();
            }
        });
        // The ring's paint carries the 3 px width; the starting value -1 would remain if no circle
        // had been drawn.
        assertEquals(3f, width[0], 0f);
    }
}
