/*
 * Shows a step report as three line charts stacked in one container, each with its own no-data
 * color index: 0, 1 and 2. After the charts are added, a posted runnable calls loadChartData. That
 * method reads one chart data list from StepDatabase and posts showChartData through the
 * activity's handler, so all three charts draw from the same list.
 */
package com.health.fit.healthy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.bean.step.StepChartData;
import com.health.fit.healthy.db.StepDatabase;
import com.health.fit.healthy.ui.base.BaseActivity;
import com.health.fit.healthy.ui.widget.StepLineChart;
import com.health.fit.healthy.utils.Logger;
import com.moveplus.officeworkout.fitness.R;
import com.zendanex.base.util.MainThread;

import java.util.List;

public class StepReportActivity extends BaseActivity {
    private Toolbar toolbar;
    private StepLineChart dayChart;
    private StepLineChart weekChart;
    private StepLineChart monthChart;
    private LinearLayout chartContainer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StepReportActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_report);
        chartContainer = findViewById(R.id.container);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setNavigationIcon(R.mipmap.arrow_left);
        toolbar.setTitle(getResources().getString(R.string.step_report));
        toolbar.setNavigationOnClickListener((view) -> finish());

        // Each chart gets two strings from StringDecoder, and the order of the addTo calls sets
        // the charts' order in the container.
        dayChart = new StepLineChart(this, StringDecoder.decode(""), StringDecoder.decode(""));
        dayChart.setNoDataColorByIndex(0);
        dayChart.addTo(chartContainer);

        weekChart = new StepLineChart(this, StringDecoder.decode(""), StringDecoder.decode(""));
        weekChart.setNoDataColorByIndex(1);
        weekChart.addTo(chartContainer);

        monthChart = new StepLineChart(this, StringDecoder.decode(""), StringDecoder.decode(""));
        monthChart.setNoDataColorByIndex(2);
        monthChart.addTo(chartContainer);

        // Load chart data off the UI thread
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                loadChartData();
            }
        });
    }

    @WorkerThread
    private void loadChartData() {
        // The list is held in a final local so that the posted runnable can pass it on. The whole
        // list is logged through toString first.
        final List<StepChartData> chartData = StepDatabase.getInstance().getChartData();
        Logger.info(chartData.toString());

        handler.post(new Runnable() {
            @Override
            public void run() {
                showChartData(chartData);
            }
        });
    }

    @UiThread
    private void showChartData(List<StepChartData> chartData) {
        // Each chart plots a different measure from the same list: steps in the first chart,
        // distance in the second and calories in the third.
        dayChart.showStepData(chartData);
        weekChart.showDistanceData(chartData);
        monthChart.showCalorieData(chartData);
    }
}
