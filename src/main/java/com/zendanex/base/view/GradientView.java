/*
 * Draws a full ring stroked with a sweep gradient, then turns the ring by a progress angle so the
 * colors appear to travel around it. Color attributes supply two pairs of endpoint colors.
 * setProgress blends each pair by a 0..100 weight through blendColor and builds a SweepGradient
 * around the center that onLayout last computed. onLayout recomputes that center and the ring
 * bounds, and rebuilds any existing shader so the gradient follows the new center. onDraw rotates
 * the canvas by the stored progress before drawing the ring.
 */
package com.zendanex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;
import android.support.annotation.IntRange;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;

import com.zendanex.base.R;

/**
 * 进度的颜色渐变view
 */

public class GradientView extends View {

  private int startColor;
  private int endColor;
  private int startColorAlt;
  private int endColorAlt;
  private Paint paint;
  private float strokeWidth;
  private RectF arcRect;
  private float centerX;
  private float centerY;
  /**
   * Rotation of the ring in degrees, added to the 270-degree base in onDraw; it is also the value
   * setProgress compares to skip work.
   */
  private float progress;
  /**
   * Last clamped 0..100 weight, kept so onLayout can rebuild the shader with the same colors.
   */
  private int alpha;

  public GradientView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GradientView, 0, 0);

    strokeWidth =
        array.getDimensionPixelSize(R.styleable.GradientView_basic_lineWidth, 0);
    startColor = array.getColor(R.styleable.GradientView_basic_startColor, Color.BLACK);
    startColorAlt =
        array.getColor(R.styleable.GradientView_basic_startColorAlt, Color.BLACK);
    endColor = array.getColor(R.styleable.GradientView_basic_endColor, Color.WHITE);
    endColorAlt = array.getColor(R.styleable.GradientView_basic_endColorAlt, Color.WHITE);
    array.recycle();

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);

    arcRect = new RectF();

    // Here the shader is built once at full weight, giving startColorAlt and endColor; centerX and
    // centerY are still zero, and onLayout rebuilds the shader once the real center is known.
    if (this.isInEditMode() || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
      setProgress(100, 0);
    }
  }

  /**
   * Alpha is clamped to 0..100. Once a shader is set, the method returns early when progress is
   * unchanged, so a new alpha alone does not rebuild the shader.
   */
  @Keep
  public void setProgress(@IntRange(from = 0, to = 100) int alpha, float progress) {
    if (alpha < 0) {
      alpha = 0;
    } else if (alpha > 100) {
      alpha = 100;
    }
    if (progress == this.progress && paint.getShader() != null) {
      return;
    }
    this.progress = progress;
    this.alpha = alpha;
    final float alphaFraction = alpha * 0.01f;
    // Weight 0 gives startColor and endColorAlt, weight 100 gives startColorAlt and endColor, and
    // weight 50 mixes each pair halfway.
    int startColor = blendColor(alphaFraction, this.startColor, startColorAlt);
    int endColor = blendColor(alphaFraction, endColorAlt, this.endColor);
    // Uses the center from the last layout; onLayout rebuilds the shader when the center moves.
    SweepGradient shader = new SweepGradient(centerX, centerY, startColor, endColor);
    paint.setShader(shader);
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
      // Half the stroke is subtracted because the stroke is centered on the arc path, which keeps
      // it inside the padded box. A 200 by 100 view with no padding and a 10 px stroke gives
      // center (100, 50), radius 45 and ring bounds (55, 5, 145, 95).
      float radius = Math.min(halfWidth, halfHeight) - strokeWidth * 0.5f;

      centerX = halfWidth + getPaddingLeft();
      centerY = halfHeight + getPaddingTop();
      arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
      if (paint.getShader() != null) {
        // The shader is cleared first because setProgress returns early when progress is unchanged
        // and a shader exists; without this step the gradient would keep the old center.
        paint.setShader(null);
        setProgress(alpha, progress);
      }
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.save();
    // SweepGradient starts its colors on the positive x axis and runs clockwise, so the 270-degree
    // base turns the color seam to the top of the ring; progress then adds a further clockwise
    // turn.
    canvas.rotate(270 + progress, centerX, centerY);
    canvas.drawArc(arcRect, 0, 360, false, paint);
    canvas.restore();
  }

  /**
   * Interpolates two ARGB colors in linear (gamma 2.2) space.
   */
  public static int blendColor(float ratio, int startValue, int endValue) {
    float startA = ((startValue >> 24) & 0xff) / 255.0F;
    float startR = (float) Math.pow(((startValue >> 16) & 0xff) / 255.0F, 2.2);
    float startG = (float) Math.pow(((startValue >> 8) & 0xff) / 255.0F, 2.2);
    float startB = (float) Math.pow((startValue & 0xff) / 255.0F, 2.2);

    float endR = (float) Math.pow(((endValue >> 16) & 0xff) / 255.0F, 2.2);
    float endG = (float) Math.pow(((endValue >> 8) & 0xff) / 255.0F, 2.2);
    float endB = (float) Math.pow((endValue & 0xff) / 255.0F, 2.2);

    // The mixed linear value is raised to 1/2.2 to return to gamma-encoded 0..255. For black to
    // white at ratio 0.5, linear 0.5 becomes about 0.73, so each channel rounds to 186 (0xBA).
    float r = (float) Math.pow(startR + (endR - startR) * ratio, 0.45454545454545453D) * 255.0F;
    float g = (float) Math.pow(startG + (endG - startG) * ratio, 0.45454545454545453D) * 255.0F;
    float b = (float) Math.pow(startB + ratio * (endB - startB), 0.45454545454545453D) * 255.0F;
    // Alpha is interpolated linearly, without the gamma step, and shifted into the top byte.
    int a = Math.round((startA + (((endValue >> 24) & 0xff) / 255.0F - startA) * ratio) * 255.0F) << 24;

    return Math.round(r) << 16 | a | Math.round(g) << 8 | Math.round(b);
  }
}
