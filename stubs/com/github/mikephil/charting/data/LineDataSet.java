// Stand-in for MPAndroidChart's LineDataSet (library not served): the points of one line and how
// it is drawn (colour, width, straight or smoothed, filled below); value labels and legend forms
// are not drawn by this stand-in.
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private final List<Entry> values;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    private boolean drawFilled;
    private boolean drawCircles = true;
    private Drawable fillDrawable;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    /**
     * Keeps only the first colour, where the library keeps the whole list and cycles through it;
     * an empty argument throws here.
     */
    public void setColors(int... colors) {
        color = colors[0];
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }

    /**
     * Ignored: circles here are always solid, with a radius of twice the line width, where the
     * library's default circle has a hole.
     */
    public void setDrawCircleHole(boolean enabled) {
    }

    public void setFormLineWidth(float width) {
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
    }

    public void setFormSize(float size) {
    }

    @Override
    public float getXMax() {
        // Starts from 0, so a line whose x values are all negative reports 0; the library reports
        // the true maximum.
        float max = 0;
        for (Entry e : values) max = Math.max(max, e.getX());
        return max;
    }

    @Override
    public float getYMax() {
        float max = 0;
        for (Entry e : values) max = Math.max(max, e.getY());
        return max;
    }

    @Override
    public void draw(Canvas canvas, RectF area, float xMax, float yMin, float yMax) {
        if (values.isEmpty()) return;
        float[] xs = new float[values.size()];
        float[] ys = new float[values.size()];
        Path path = new Path();
        for (int i = 0; i < xs.length; i++) {
            xs[i] = area.left + (xMax == 0 ? 0 : values.get(i).getX() / xMax * area.width());
            ys[i] = area.bottom - (values.get(i).getY() - yMin) / (yMax - yMin) * area.height();
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else if (mode == Mode.HORIZONTAL_BEZIER) {
                float mid = (xs[i - 1] + xs[i]) / 2;
                path.cubicTo(mid, ys[i - 1], mid, ys[i], xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        if (drawFilled && fillDrawable != null) {
            Path fill = new Path(path);
            fill.lineTo(xs[xs.length - 1], area.bottom);
            fill.lineTo(xs[0], area.bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            fillDrawable.setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
            fillDrawable.draw(canvas);
            canvas.restore();
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth * density);
        canvas.drawPath(path, paint);
        if (drawCircles) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < xs.length; i++) canvas.drawCircle(xs[i], ys[i], 2 * lineWidth * density, paint);
        }
    }
}
