/*
 * Draws two images centered in the view, the circle image on top of the goose image, and runs a
 * focus drill. Each 4000-unit pass of a ValueAnimator shrinks and regrows the goose, then the
 * circle, and the pass runs six times. Each update forwards the value delta to an optional
 * EyeAnimControl and sets the phase and scale that onDraw reads. The animator starts on the first
 * size change. stop marks the run cancelled, so the ending is not forwarded through onFinished.
 */
package com.health.fit.healthy.ui.eye;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.utils.Logger;
import com.moveplus.officeworkout.fitness.R;

public class FocusShiftAnim extends View implements EyeAnimControl {
  Bitmap gooseBitmap;
  Bitmap circleBitmap;
  private ValueAnimator             animator;
  private Paint     paint;
  private float                     gooseScale   = 0;
  private float                     circleScale  = 0;
  EyeAnimControl eyeAnim;
  /**
   * Previous animated value; reset to 0 on each repeat so the first delta of a pass is not
   * negative.
   */
  private int lastValue;
  /**
   * 1 draws both images at full size, 2 scales only the goose, 3 scales only the circle; it stays
   * 1 until the first update.
   */
  private int phase = 1;
  private boolean   cancelled = false;

  public FocusShiftAnim(Context context) {
    super (context, null);
    init(context);
  }

  private void init(Context context) {
    setupAnimator();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.RED);
    paint.setStrokeWidth(5);
    paint.setStyle(Paint.Style.STROKE);

    gooseBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.goose);
    circleBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.circle_black);
  }

  public void setBitmapResourceId(int id) {
    gooseBitmap = BitmapFactory.decodeResource(getResources(), id);
  }

  private void setupAnimator() {
    animator = ValueAnimator.ofInt(0, 4000);
    animator.setDuration(4000);
    // Repeat count 5 gives six 4000 ms passes, the 24000 returned by getDuration.
    animator.setRepeatCount(5);
    animator.addUpdateListener(animation -> {
      int result = (int) animation.getAnimatedValue();
      if (getEyeAnim() != null) {
        getEyeAnim().advance(result - lastValue);
      }
      lastValue = result;
      // First half shrinks and regrows the goose, second half the circle
      if (result >= 0 && result <= 1000) {
        phase = 2;
        // Goose scale falls from 1 at value 0 to 0.2 at 1000.
        gooseScale = 1f - (result - 0) / 1250f;
        postInvalidate();
      }
      else if (result > 1000 && result <= 2000) {
        phase = 2;
        // It then climbs back from 0.2 to 1 at value 2000.
        gooseScale = 0.2f + (result - 1000) / 1250f;
        postInvalidate();
      }
      else if (result > 2000 && result <= 3000) {
        phase = 3;
        // The circle shrinks less, from 1 to 0.5 at 3000, because the divisor is 2000 rather than
        // 1250.
        circleScale = 1f - (result - 2000) / 2000f;
        postInvalidate();
      }
      else if (result > 3000 && result <= 4000) {
        phase = 3;
        // It returns from 0.5 to 1 at 4000, so each pass ends with both images at full size and
        // the next pass starts without a jump.
        circleScale = 0.5f + (result - 3000) / 2000f;
        postInvalidate();
      }
      else {
        // Fallback for any value outside 0..4000 resets both scales to 1 without changing the
        // phase.
        gooseScale = 1;
        circleScale = 1;
        postInvalidate();
      }
    });

    animator.setInterpolator(new AccelerateInterpolator());
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        Logger.info(StringDecoder.decode(""));
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        Logger.info(StringDecoder.decode(""));
        // onAnimationEnd also follows cancel, so onFinished checks the cancelled flag set in stop.
        onFinished();
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
        // The value returns to 0 on repeat; without this reset the first delta would be about
        // -4000.
        lastValue = 0;
      }
    });
  }

  public float getRealX() {
    // Full view width, which the draw helpers use both to center the images and as the scale
    // pivot.
    return getWidth();
  }

  public float getRealY() {
    return getHeight();
  }

  @Override
  public void advance(long playTime) {

  }

  public EyeAnimControl getEyeAnim() {
    return eyeAnim;
  }

  public void setEyeAnim(EyeAnimControl eyeAnim) {
    this.eyeAnim = eyeAnim;
  }

  public long getDuration() {
    return 24000;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // only the first size starts the animation; a later resize keeps it where it is
    if (oldw == 0 && oldh == 0) {
      animator.start();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Only the phase set by the last update decides which image gets its scale; the other is drawn
    // at 1.
    if(phase == 1) {
      drawGoose(canvas, 1);
      drawCircle(canvas, 1);
    }
    else if (phase == 2) {
      drawGoose(canvas, gooseScale);
      drawCircle(canvas, 1);
    }
    else if (phase == 3) {
      drawGoose(canvas, 1);
      drawCircle(canvas, circleScale);
    }
  }

  @Override
  public void resume() {
    // Pause and resume exist only from API 19; below that the animation runs on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      animator.resume();
      Logger.info(StringDecoder.decode(""));
    }
  }

  @Override
  public void pause() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      animator.pause();
      Logger.info(StringDecoder.decode(""));
    }
  }

  @Override
  public void stop() {
    Logger.info(StringDecoder.decode(""));
    // Set before cancel, since cancel leads to onAnimationEnd and so to onFinished.
    cancelled = true;
    animator.cancel();
  }

  @Override
  public void onFinished() {
    Logger.info(StringDecoder.decode(""));
    if (getEyeAnim() != null && !cancelled) {
      getEyeAnim().onFinished();
    }
  }

  private void drawGoose(Canvas canvas, float scale) {
    // A new matrix on each draw, so scaling never builds up between frames.
    Matrix matrix = new Matrix();
    // The translation centers the bitmap, then postScale shrinks it about the view center. E.g. an
    // 800-wide view and a 200-wide goose give x 300, and scale 0.5 maps the image to 350..450.
    matrix.preTranslate((int) ((getRealX() - gooseBitmap.getWidth()) / 2f), (getRealY() - gooseBitmap.getHeight()) / 2f);
    matrix.postScale(scale, scale, getRealX() / 2f, getRealY() / 2f);
    canvas.drawBitmap(gooseBitmap, matrix, paint);
  }

  private void drawCircle(Canvas canvas, float scale) {
    Matrix matrix = new Matrix();
    // Same centering and scaling as drawGoose, applied to the circle image.
    matrix.preTranslate((int) ((getRealX() - circleBitmap.getWidth()) / 2f), (getRealY() - circleBitmap.getHeight()) / 2f);
    matrix.postScale(scale, scale, getRealX() / 2f, getRealY() / 2f);
    canvas.drawBitmap(circleBitmap, matrix, paint);
  }

}
