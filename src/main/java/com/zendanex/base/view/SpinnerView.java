/*
 * Draws a ring of short radial ticks and paints the first N of them in the active color, counting
 * clockwise from the top, to show progress. setProgress maps 0..100 to a tick count and redraws
 * only when that count changes. onLayout places one tick template at the top of the inscribed
 * circle, and onDraw rotates the canvas about the center to stamp each tick.
 */
package com.zendanex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.IntRange;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;

import com.zendanex.base.R;

/**
 * 轮询View
 */

public class SpinnerView extends View {

  /**
   * Endpoints of the tick at twelve o'clock, running inward from the circle edge by tickLength;
   * onLayout sets them.
   */
  private PointF tickStart;
  private PointF tickEnd;
  private float tickLength;
  private int tickCount;
  private int activeColor;
  private int inactiveColor;
  private Paint tickPaint;

  private float centerX;
  private float centerY;

  private int progressTicks;

  public SpinnerView(Context context, final AttributeSet attrs) {
    super(context, attrs);
    final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SpinnerView,
        0, 0);
    tickStart = new PointF();
    tickEnd = new PointF();
    tickLength = attributes.getDimensionPixelSize(R.styleable.SpinnerView_spv_tickLength, 0);
    tickCount = attributes.getInteger(R.styleable.SpinnerView_spv_tickCount, 16);
    activeColor = attributes.getColor(R.styleable.SpinnerView_spv_tickActiveColor, Color.RED);
    inactiveColor =
        attributes.getColor(R.styleable.SpinnerView_spv_tickInactiveColor, Color.WHITE);
    attributes.recycle();

    tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    tickPaint.setStyle(Paint.Style.STROKE);
    // The stroke width also equals tickLength, so each tick is as thick as it is long.
    tickPaint.setStrokeWidth(tickLength);

    if (this.isInEditMode()) {
      setProgress(100);
    }
  }

  @Keep
  public void setProgress(@IntRange(from = 0, to = 100) int progress) {
    if (progress < 0) {
      progress = 0;
    } else if (progress > 100) {
      progress = 100;
    }
    // Integer division rounds down: with 16 ticks, 50 gives 8 and 99 gives 15, so all ticks light
    // only at 100.
    int ticks = progress * tickCount / 100;
    if (ticks == progressTicks) {
      return;
    }
    progressTicks = ticks;
    invalidate();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (changed) {
      int width = getWidth() - getPaddingLeft() - getPaddingRight();
      int height = getHeight() - getPaddingTop() - getPaddingBottom();
      float halfWidth = width * 0.5f;
      float halfHeight = height * 0.5f;
      // There is no stroke inset here, so the outer end of each tick sits on the edge of the
      // padded box.
      float radius = Math.min(halfWidth, halfHeight);

      centerX = halfWidth + getPaddingLeft();
      centerY = halfHeight + getPaddingTop();
      tickStart.set(centerX, centerY - radius);
      tickEnd.set(centerX, centerY - radius + tickLength);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (int i = 0; i < tickCount; i++) {
      if (i < progressTicks) {
        tickPaint.setColor(activeColor);
      } else {
        tickPaint.setColor(inactiveColor);
      }
      canvas.save();
      // 360 / tickCount is integer division; with 16 ticks the step is 22 degrees, so tick i is
      // drawn 22*i degrees clockwise from the top.
      canvas.rotate(360 / tickCount * i, centerX, centerY);
      canvas.drawLine(tickStart.x, tickStart.y, tickEnd.x, tickEnd.y, tickPaint);
      canvas.restore();
    }
  }
}
