/*
 * Plays a timed blinking exercise. A ValueAnimator counts from 0 to 10000 five times, and its
 * update listener swaps between closed- and open-eye images, vibrating on each reopen. Each step's
 * value delta is forwarded to an optional EyeAnimControl. The animator is built in the constructor
 * and starts on the first size change; pause, resume and stop act on it. onFinished is forwarded
 * to the EyeAnimControl only when the run ended without stop being called.
 */
package com.health.fit.healthy.ui.eye;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.utils.Logger;
import com.moveplus.officeworkout.fitness.R;

public class BlinkAnim extends View implements EyeAnimControl {
  Bitmap  bitmap;
  private Paint   paint;
  long    playTime;
  private ValueAnimator             animator;
  private float                     halfSize     = 1;
  Rect    bounds;
  EyeAnimControl eyeAnim;
  /**
   * Value at which the last reopen happened; starting from -400 puts the first close at value 100
   * and the first reopen at 500.
   */
  int blinkStart = 0;
  /**
   * Previous animated value, kept so each update can send only the step since the last one.
   */
  int lastValue = 0;
  private boolean cancelled = false;

  public BlinkAnim(Context context) {
    super (context, null);
    init(context);
  }

  private void init(Context context) {
    setupAnimator();

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.RED);
    paint.setStrokeWidth(5);
    paint.setStyle(Paint.Style.STROKE);

    bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.closed_eyes);
    halfSize = getHeight() / 2;
    bounds = new Rect(0, 0, getWidth(), getHeight());
  }

  public void setBitmapResourceId(int id) {
    bitmap = BitmapFactory.decodeResource(getResources(), id);
    // Integer halving, e.g. a 101-pixel-tall image gives halfSize 50.
    halfSize = bitmap.getHeight() / 2;
  }

  private void setupAnimator() {
    animator = ValueAnimator.ofInt(0, 10000);
    animator.setDuration(10000);
    animator.setRepeatCount(4);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (getEyeAnim() != null) {
          // Sends the step since the previous update, e.g. values 300 then 420 advance by 120.
          getEyeAnim().advance(value - lastValue);
        }
        lastValue = value;
        // Catches the first frames of each cycle so the blink timing restarts from -400.
        if (value < 10) {
          blinkStart = -400;
        }

        // Eyes close 500 ms after the last blink and reopen (with a short vibration) at 900 ms
        if (value - blinkStart >= 500 && value - blinkStart < 550) {
          // Closing only inside the 50-unit window after 500 keeps the image from being decoded
          // again on every frame until the reopen.
          bitmap = BitmapFactory
                      .decodeResource(BlinkAnim.this.getResources(), R.mipmap.closed_eyes);
          postInvalidate();
        }
        else if (value - blinkStart >= 900) {
          vibrate();
          bitmap = BitmapFactory.decodeResource(BlinkAnim.this.getResources(), R.mipmap.open_eyes);
          postInvalidate();
          // Counting again from the reopen value puts the next close 500 units and the next reopen
          // 900 units later, e.g. reopen at 500, close at 1000, reopen at 1400.
          blinkStart = value;
        }
      }
    });

    // Acceleration makes the animated values, and so the blink thresholds, pass faster in real
    // time as each cycle goes on.
    animator.setInterpolator(new AccelerateInterpolator());
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        Logger.info(StringDecoder.decode(""));
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        Logger.info(StringDecoder.decode(""));
        // onAnimationEnd also follows cancel, so the cancelled flag set in stop decides whether
        // this reaches the EyeAnimControl.
        onFinished();
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
        // The value drops back to 0 on repeat; without this reset the first delta of a new cycle
        // would be about -10000.
        lastValue = 0;
        blinkStart = -400;
      }
    });
  }

  public float getRealX() {
    // Left offset that centers a box 2*halfSize wide, e.g. width 600 and halfSize 100 give 200.
    return (getWidth() - halfSize * 2f) / 2f;
  }

  public float getRealY() {
    // E.g. height 400 and halfSize 100 give 150.
    return (getHeight() - halfSize) / 2f;
  }

  public long getPlayTime() {
    return playTime;
  }

  public EyeAnimControl getEyeAnim() {
    return eyeAnim;
  }

  public void setEyeAnim(EyeAnimControl eyeAnim) {
    this.eyeAnim = eyeAnim;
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
  public void advance(long playTime) {

  }

  public long getDuration() {
    // Matches the animator's five plays of 10000 ms.
    return 50000;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The image is stretched to fill the whole view, whatever its own size.
    canvas.drawBitmap(bitmap, null,
                      new RectF(0, 0, getWidth(), getHeight()),
                      paint);
  }

  @Override
  public void resume() {
    // Animator pause and resume exist only from API 19; on older versions these calls do nothing
    // and the animation keeps running.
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
  public void onFinished() {
    Logger.info(StringDecoder.decode(""));
    if (getEyeAnim() != null && !cancelled) {
      getEyeAnim().onFinished();
    }
  }

  @Override
  public void stop() {
    Logger.info(StringDecoder.decode(""));
    // Set before cancel, since cancel leads to onAnimationEnd and then to onFinished, which checks
    // this flag.
    cancelled = true;
    animator.cancel();
  }

  private void vibrate() {
    Vibrator v = (Vibrator) getContext().getSystemService(StringDecoder.decode(""));
    // Vibrate for 50 milliseconds
    if (v != null) {
      v.vibrate(50);
    }
  }

}
