// Stand-in for MPAndroidChart's LineChart (library not served): a plain View that draws the lines
// it is given on a Canvas, with the left axis grid and labels, x labels and limit lines. It draws at
// once (no animation), shows no description, legend, marker or touch highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int noDataTextColor = Color.BLACK;
    private boolean drawGridBackground = true;
    private MarkerView marker;
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Ignored. In MPAndroidChart this caps how many entries may be on screen before value labels
     * stop being drawn; this stub draws no value labels at all.
     */
    public void setMaxVisibleValueCount(int count) {
    }

    /**
     * Ignored, as is setScaleEnabled below. MPAndroidChart uses these to allow pinch and axis zoom
     * gestures, while this stub handles no touch.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Ignored. MPAndroidChart would recompute the y range from the entries visible after each
     * scroll; this stub always scales to all the data.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void animateY(int durationMillis) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float pad = 8 * density;
        RectF area = new RectF(getPaddingLeft() + pad, getPaddingTop() + pad,
                getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(area, paint);
        }
        // With no data, MPAndroidChart writes its no-data text in this color, while this stub
        // draws a horizontal line across the middle instead.
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(noDataTextColor);
            canvas.drawLine(area.left, area.centerY(), area.right, area.centerY(), paint);
            return;
        }
        float xMax = 0, yMax = 0;
        for (ILineDataSet set : data.getDataSets()) {
            xMax = Math.max(xMax, set.getXMax());
            yMax = Math.max(yMax, set.getYMax());
        }
        for (LimitLine l : axisLeft.limitLines) yMax = Math.max(yMax, l.limit);
        float yMin = Float.isNaN(axisLeft.axisMinimum) ? 0 : axisLeft.axisMinimum;
        yMax = yMax <= yMin ? yMin + 1 : yMax * 1.1f;
        if (xAxis.enabled) {
            area.bottom -= xAxis.textSize * density + xAxis.yOffset * density;
        }
        if (axisLeft.enabled) {
            area.left += textWidth(axisLeft, axisLeft.format(yMax)) + pad;
        }
        drawYAxis(canvas, axisLeft, area, yMin, yMax, density);
        drawXAxis(canvas, area, xMax, density);
        for (ILineDataSet set : data.getDataSets()) {
            set.draw(canvas, area, xMax, yMin, yMax);
        }
        for (LimitLine l : axisLeft.limitLines) {
            float y = area.bottom - (l.limit - yMin) / (yMax - yMin) * area.height();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(l.lineColor);
            paint.setStrokeWidth(l.lineWidth * density);
            paint.setPathEffect(l.dashPathEffect);
            canvas.drawLine(area.left, y, area.right, y, paint);
            paint.setPathEffect(null);
        }
    }

    private float textWidth(AxisBase axis, String text) {
        paint.setTextSize(axis.textSize * getResources().getDisplayMetrics().density);
        paint.setTypeface(axis.typeface);
        return paint.measureText(text);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, RectF area, float yMin, float yMax, float density) {
        if (!axis.enabled) return;
        int count = Math.max(2, axis.labelCount);
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = area.bottom - area.height() * i / (count - 1);
            if (axis.drawGridLines) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.gridColor);
                paint.setStrokeWidth(axis.gridLineWidth * density);
                canvas.drawLine(area.left, y, area.right, y, paint);
            }
            String label = axis.format(value);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.textColor);
            canvas.drawText(label, area.left - textWidth(axis, label) - 4 * density, y, paint);
        }
        if (axis.drawAxisLine) {
            paint.setColor(axis.axisLineColor);
            canvas.drawLine(area.left, area.top, area.left, area.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF area, float xMax, float density) {
        if (!xAxis.enabled) return;
        int step = (int) Math.ceil((xMax + 1) / Math.max(1, xAxis.labelCount));
        for (int x = 0; x <= xMax; x += step) {
            String label = xAxis.format(x);
            float left = area.left + (xMax == 0 ? 0 : x / xMax * area.width()) - textWidth(xAxis, label) / 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.textColor);
            canvas.drawText(label, Math.max(0, Math.min(left, getWidth() - textWidth(xAxis, label))),
                    area.bottom + (xAxis.textSize + xAxis.yOffset) * density, paint);
        }
        if (xAxis.drawAxisLine) {
            paint.setColor(xAxis.axisLineColor);
            canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
        }
    }
}
