/*
 * Moves one of four images down the view and back up in a side-to-side wave. A float animator goes
 * from 0 to 10 and back to 0 over 30000 ms, twice. The vertical position follows the value and the
 * horizontal position follows its sine, mirrored once the value starts falling. On the first size
 * change the listeners are attached and the animator is started. Each update forwards the elapsed
 * play time to an optional EyeAnimControl and requests a redraw. The run's end reaches that
 * control through onFinished unless stop was called.
 */
package com.health.fit.healthy.ui.eye;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.view.View;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.utils.Logger;
import com.moveplus.officeworkout.fitness.R;

public class WaveMoveAnim extends View implements EyeAnimControl {
  Bitmap  bitmap;
  private Paint   paint;
  long    playTime;
  private Path                      path;
  private ValueAnimator             animator;
  /**
   * Play time of the previous update; a smaller current time marks the start of a new pass.
   */
  private long    lastPlayTime = 0;
  private float   halfHeight   = 10;
  /**
   * Previous animated value, compared with the current one to detect the fall.
   */
  private float   lastValue    = 0;
  /**
   * Play time already passed to the EyeAnimControl, so each update sends only the new part.
   */
  private float   lastEyeTime  = 0;
  private boolean movingLeft   = false;
  private boolean cancelled = false;
  /**
   * Static, so the counter runs across all instances, e.g. the fifth view created shows the same
   * image as the first.
   */
  static private int imageIndex = 0;
  EyeAnimControl eyeAnim;

  public WaveMoveAnim(Context context) {
    super (context, null);

    init(context);
  }

  private void init(Context context) {
    path = new Path();
    setupAnimator();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.RED);
    paint.setStrokeWidth(5);
    paint.setStyle(Paint.Style.STROKE);

    // Each new instance cycles through the four images
    if (imageIndex % 4 == 0) {
      bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.heart);
    }
    else if (imageIndex % 4 == 1) {
      bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.goose);
    }
    else if (imageIndex % 4 == 2) {
      bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.cloud);
    }
    else if (imageIndex % 4 == 3) {
      bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.star);
    }
    imageIndex++;

    // Integer halving, e.g. 101 pixels give 50.
    halfHeight = bitmap.getHeight() / 2;
  }

  public void setBitmapResourceId(int id) {
    bitmap = BitmapFactory.decodeResource(getResources(), id);
    halfHeight = bitmap.getHeight() / 2;
  }

  private void setupAnimator() {
    // Two plays of 30000 ms, the 60000 returned by getDuration.
    animator = ValueAnimator.ofFloat(0, 10, 0);
    animator.setRepeatCount(1);
    animator.setDuration(30000);
  }

  public float xForProgress(float progress) {
    // A progress of -1..1 keeps the image inside the width. E.g. width 600 and halfHeight 50 give
    // 250 at 0, 0 at 1 and 500 at -1.
    return (getWidth() - halfHeight * 2f) / 2f * (1 - progress);
  }

  public float yForProgress(float progress) {
    // Value 0..10 maps linearly to 0..height-2*halfHeight, e.g. height 1000, halfHeight 50 and
    // value 5 give 450.
    return (getHeight() - halfHeight * 2f) / 10f * progress;
  }

  public long getPlayTime() {
    return playTime;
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
    return 60000;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // only the first size sets up and starts the animation; a later resize keeps it running
    if (oldw != 0 || oldh != 0) {
      return;
    }
    // The path starts at the image's centered top position, which is only known once the view has
    // a size.
    path.moveTo(xForProgress(0), yForProgress(0));
    // Listeners are attached here rather than in setupAnimator; the size guard above keeps them
    // from being added twice.
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        long updatePlayTime = animator.getCurrentPlayTime();
        float value = (float) animation.getAnimatedValue();
        if (getEyeAnim() != null) {
          // E.g. updates at 1200 ms and 1216 ms advance the control by 16.
          getEyeAnim().advance((long) (updatePlayTime - lastEyeTime));
        }
        lastEyeTime = updatePlayTime;
        // Once the value starts falling, the horizontal swing is mirrored
        if (lastValue > value) {
          movingLeft = true;
        }
        lastValue = value;
        // Play time going backwards means a new pass began, so the path restarts from the image's
        // current position.
        if (lastPlayTime > updatePlayTime) {
          path.reset();
          int direction = movingLeft ? -1 : 1;
          // sin(value*π) runs through five full periods as the value goes from 0 to 10, so the
          // image swings side to side five times on each descent.
          path.moveTo(xForProgress((float) (direction * Math.sin(value * Math.PI))), yForProgress(value));
        }
        lastPlayTime = updatePlayTime;
        postInvalidate();
      }
    });
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // This also runs after cancel; onFinished checks the cancelled flag.
        onFinished();
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        Logger.info(animator.getDuration() + " " + lastEyeTime);
        lastValue = 0;
        // before API 24 the play time starts again from zero on each repeat
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
          // Resetting keeps the next delta from going negative when the play time restarts.
          lastEyeTime = 0;
        }
      }
    });
    animator.start();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawPath(path, paint);
    int direction = movingLeft ? -1 : 1;
    // sin of direction*value equals direction*sin(value), so this matches the position used when
    // the path restarts.
    canvas.drawBitmap(
        bitmap,
        xForProgress((float) Math.sin(direction * (Float) animator.getAnimatedValue() * Math.PI)),
        yForProgress((Float) animator.getAnimatedValue()),
        paint);
  }

  @Override
  public void resume() {
    // Pause and resume exist only from API 19; below that the animation keeps running.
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
    // Set before cancel, since cancel leads to onAnimationEnd and then to onFinished, which checks
    // this flag.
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
}
