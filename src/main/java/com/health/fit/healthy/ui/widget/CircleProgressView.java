/*
 * Draws a ring gauge: a full background circle in backCircleColor, then an arc in circleColor that
 * starts at 12 o'clock and sweeps clockwise in proportion to progress over maxProgress. The color,
 * stroke-width and progress setters request a redraw. onDraw reads the fields every time, so the
 * next frame shows the latest values.
 */
package com.health.fit.healthy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.health.fit.healthy.StringDecoder;
import com.moveplus.officeworkout.fitness.R;

/**
 * 步数进度
 */
public class CircleProgressView extends View {
    private static final String TAG = StringDecoder.decode("");
    private final Context context;

    // 最大进度
    private int maxProgress = 100;
    // 当前进度
    private int progress = 0;

    // 圆环颜色
    private int backCircleColor;
    // 进度条颜色
    private int circleColor;
    // 圆环宽度
    private int circleLineStrokeWidth = 25;

    private String textHint1;
    private String textHint2;

    private final Paint paint;
    private final RectF mOval;
    private final int ringCount = 2;

    public CircleProgressView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.backCircleColor = Color.rgb(255, 255, 255);
        this.circleColor = context.getResources().getColor(R.color.step_detail_progress_fore);
        this.context = context;
        mOval = new RectF();
        paint = new Paint();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A non-square view is drawn in a square the size of its shorter side, anchored at the
        // top-left corner, so a 300x200 view gets a 200x200 ring at its left.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }

        paint.setAntiAlias(true);
        paint.setColor(backCircleColor);
        canvas.drawColor(Color.TRANSPARENT);

        paint.setStrokeWidth(circleLineStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The oval is inset by half the stroke so the stroke stays inside the view; with the
        // default width of 25 the integer division gives 12, so a 200px square yields an oval from
        // 12 to 188.
        mOval.left = circleLineStrokeWidth / 2;
        mOval.top = circleLineStrokeWidth / 2;
        mOval.right = width - circleLineStrokeWidth / 2;
        mOval.bottom = height - circleLineStrokeWidth / 2;
        canvas.drawArc(mOval, -90, 360, false, paint);
        paint.setColor(circleColor);
        // The sweep is progress / maxProgress * 360 degrees, so 25 of 100 draws a quarter ring,
        // and a sweep of 360 or more draws the whole circle.
        canvas.drawArc(mOval, -90, ((float) progress / (float) maxProgress) * 360.0F, false, paint);
        paint.setStrokeWidth(2);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Does not invalidate, so the new maximum only shows when something else triggers a redraw.
     */
    public void setMaxProgress(final int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Uses invalidate, so it must be called on the UI thread; setProgressNotInUiThread posts the
     * redraw instead, for callers on other threads.
     */
    public void setProgress(final int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressNotInUiThread(final int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public String getmTxtHint1() {
        return textHint1;
    }

    public void setmTxtHint1(final String textHint1) {
        this.textHint1 = textHint1;
    }

    public String getmTxtHint2() {
        return textHint2;
    }

    public void setmTxtHint2(final String textHint2) {
        this.textHint2 = textHint2;
    }

    public int getBackCircleColor() {
        return backCircleColor;
    }

    public void setBackCircleColor(final int color) {
        this.backCircleColor = color;
        invalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleLineStrokeWidth(final int strokeWidth) {
        this.circleLineStrokeWidth = strokeWidth;
        invalidate();
    }

    public int getCircleLineStrokeWidth() {
        return circleLineStrokeWidth;
    }

    public void setCircleColor(final int color) {
        this.circleColor = color;
        invalidate();
    }
}
