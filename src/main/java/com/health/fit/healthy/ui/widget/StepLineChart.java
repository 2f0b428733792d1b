/*
 * Wraps an inflated layout that holds a LineChart and three TextViews for the title, average title
 * and average. It is not a View itself, so callers attach it with addTo. The constructor sets the
 * texts and configures the axes, legend and marker once. Each showXxxData call turns a list of
 * StepChartData into entries at x = 0..n-1, fills labels with each item's key and computes the
 * average. drawChart then picks the colors, average text and fill for that kind, installs the data
 * with an x formatter that maps an index back to its label, and marks the average with a dashed
 * limit line.
 */
package com.health.fit.healthy.ui.widget;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.health.fit.healthy.bean.step.StepChartData;
import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.utils.FontHelper;
import com.health.fit.healthy.utils.AppUtils;
import com.moveplus.officeworkout.fitness.R;

import java.util.ArrayList;
import java.util.List;

public class StepLineChart {

    private LineChart chart;
    private Context context;
    private List<String> labels;

    private String title;
    private String averageTitle;

    private View layout;

    private TextView titleView;
    private TextView averageView;
    private TextView averageTitleView;

    public StepLineChart(Context context, String title,String averageTitle) {
        this.context = context;
        this.title = title;
        this.averageTitle = averageTitle;
        // Inflated with no parent, so the root's layout attributes from the XML are not applied;
        // addTo adds the layout with the group's default parameters.
        layout = LayoutInflater.from(context).inflate(R.layout.layout_step_line_chart,null,false);
        labels = new ArrayList<>();
        setupChart();
    }

    private void setupChart() {

        chart = layout.findViewById(R.id.chart);
        titleView = layout.findViewById(R.id.chart_title);
        averageView = layout.findViewById(R.id.chart_average);
        averageTitleView = layout.findViewById(R.id.chart_average_title);

        titleView.setText(title);
        averageTitleView.setText(averageTitle);

        FontHelper.applyTypeface(averageView);
        FontHelper.applyTypeface(averageTitleView);
        FontHelper.applyTypeface(titleView);

        // no description text
        chart.getDescription().setEnabled(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Asks for about six x labels; the formatter set in drawChart turns each label position
        // into a key from labels.
        xAxis.setLabelCount(6);
        xAxis.setTextColor(context.getResources().getColor(R.color.line_chart_label_text));
        xAxis.setTextSize(12);
        xAxis.setYOffset(4);
        xAxis.setTypeface(FontHelper.getTypeface());

        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setAxisLineColor(context.getResources().getColor(R.color.line_chart_line_horizontal));
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getAxisLeft().setGridColor(context.getResources().getColor(R.color.line_chart_line_horizontal));
        chart.getAxisLeft().setGridLineWidth(1);
        chart.getAxisLeft().setTextColor(context.getResources().getColor(R.color.line_chart_label_text));
        chart.getAxisLeft().setTextSize(12);
        chart.getAxisLeft().setLabelCount(3);
        // Fixing the minimum at 0 keeps the baseline at zero while autoscaling fits the rest of
        // the axis to the data.
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setTypeface(FontHelper.getTypeface());
        chart.getAxisRight().setEnabled(false);

        chart.animateY(1500);
        chart.getLegend().setEnabled(false);
        chart.setAutoScaleMinMaxEnabled(true);
        // Scaling is turned off, so the chart always shows the full data range.
        chart.setScaleEnabled(false);

        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view);
        mv.setChartView(chart);
        chart.setMarker(mv);
    }

    /**
     * Uses the same index-to-color mapping as drawChart's type (0 for steps, 1 for distance, any
     * other value the third color), so the no-data message can match the chart it stands in for.
     */
    public void setNoDataColorByIndex(int pos){
        if(pos == 0){
            chart.setNoDataTextColor(context.getResources().getColor(R.color.line_chart_label_line1));
        }else if(pos == 1){
            chart.setNoDataTextColor(context.getResources().getColor(R.color.line_chart_label_line2));
        }else{
            chart.setNoDataTextColor(context.getResources().getColor(R.color.line_chart_label_line3));
        }
    }

    public void addTo(ViewGroup group) {
        group.addView(layout);
    }

    /**
     * The average is the long sum divided by the count as a float: steps of 1000, 2000 and 4000
     * give 7000 / 3 = 2333.33, and an empty list gives 0f / 0, which is NaN.
     */
    public void showStepData(List<StepChartData> datas) {
        ArrayList<Entry> values = new ArrayList<>();

        // labels is cleared and refilled in step with values, because the x formatter reads labels
        // by entry index.
        labels.clear();
        long sum = 0;

        for(int i = 0 ; i < datas.size() ;i ++){
            values.add(new Entry(i,datas.get(i).getStep()));
            sum += datas.get(i).getStep();
            labels.add(datas.get(i).getKey());
        }
        drawChart(values,(float) sum/datas.size(),0);
    }

    /**
     * Follows the same steps as showStepData, with getDistance as the y value and type 1 for
     * formatting and colors.
     */
    public void showDistanceData(List<StepChartData> datas) {
        ArrayList<Entry> values = new ArrayList<>();
        labels.clear();
        long sum = 0;
        for(int i = 0 ; i < datas.size() ;i ++){
            values.add(new Entry(i,datas.get(i).getDistance()));
            sum += datas.get(i).getDistance();
            labels.add(datas.get(i).getKey());
        }
        drawChart(values,(float) sum/datas.size(),1);
    }

    public void showCalorieData(List<StepChartData> datas) {
        ArrayList<Entry> values = new ArrayList<>();
        labels.clear();
        float average = 0;
        for(int i = 0 ; i < datas.size() ;i ++){
            values.add(new Entry(i,datas.get(i).getCal()));
            // The average is built by adding each value divided by the count rather than dividing
            // a total; an empty list skips the loop and leaves 0, so no limit line is drawn.
            average += datas.get(i).getCal()/datas.size();
            labels.add(datas.get(i).getKey());
        }
        drawChart(values,average,2);
    }

    /**
     * Touches views and the chart, so it must run on the UI thread.
     */
    @UiThread
    private void drawChart(ArrayList<Entry> values, float average, int type){
        LineDataSet set1;
        set1 = new LineDataSet(values, StringDecoder.decode(""));
        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set1.setDrawValues(false);
        set1.setLineWidth(1.7f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setFormLineWidth(1f);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set1.setFormSize(15.f);
        set1.setDrawCircles(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        // type selects the series color, the no-data color and the average text: 0 shows the raw
        // float, 1 uses AppUtils.formatDistance and any other value uses
        // AppUtils.formatDistanceDecimal.
        if(type == 0){
            averageView.setText(""+average);
            set1.setColor(context.getResources().getColor(R.color.line_chart_label_line1));
            chart.setNoDataTextColor(context.getResources().getColor(R.color.line_chart_label_line1));
        }else if(type == 1){
            averageView.setText(AppUtils.formatDistance(average));
            set1.setColor(context.getResources().getColor(R.color.line_chart_label_line2));
            chart.setNoDataTextColor(context.getResources().getColor(R.color.line_chart_label_line2));
        }else{
            averageView.setText(AppUtils.formatDistanceDecimal(average));
            set1.setColor(context.getResources().getColor(R.color.line_chart_label_line3));
            chart.setNoDataTextColor(context.getResources().getColor(R.color.line_chart_label_line3));
        }
        // Gradient fill drawables are only set from API 18 on; on older versions the filled area
        // keeps the library's default fill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if(type == 0){
                set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.step_chart_fade_green));
            }else if(type == 1){
                set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.step_chart_fade_purple));
            }else{
                set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.step_chart_fade_red));
            }
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        data.setDrawValues(false);
        data.setHighlightEnabled(false);
        chart.setData(data);
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The x values are the entry indices 0..n-1, so casting back to int picks that
                // entry's key, and labels must keep one key per entry.
                return labels.get((int)value);
            }
        });
        chart.invalidate();

        // Only a non-zero average gets a line. removeAllLimitLines keeps at most one line on the
        // axis, and when this branch is skipped a line from an earlier call stays.
        if(average != 0){
            // 横线
            LimitLine ll2 = new LimitLine(average, StringDecoder.decode(""));
            ll2.setLineWidth(1.5f);
            if(type == 0){
                ll2.setTextColor(context.getResources().getColor(R.color.line_chart_label_line1));
                ll2.setLineColor(context.getResources().getColor(R.color.line_chart_label_line1));
            }else if(type == 1){
                ll2.setTextColor(context.getResources().getColor(R.color.line_chart_label_line2));
                ll2.setLineColor(context.getResources().getColor(R.color.line_chart_label_line2));
            }else{
                ll2.setTextColor(context.getResources().getColor(R.color.line_chart_label_line3));
                ll2.setLineColor(context.getResources().getColor(R.color.line_chart_label_line3));
            }
            ll2.enableDashedLine(10f, 10f, 0f);
            ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            ll2.setTextSize(10f);
            ll2.setTypeface(Typeface.MONOSPACE);
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.removeAllLimitLines();
            leftAxis.addLimitLine(ll2);
        }
    }
}
