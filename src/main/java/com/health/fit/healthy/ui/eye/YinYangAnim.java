/*
 * Draws one bitmap centered in the view, scaled and rotated about the view's center. A
 * ValueAnimator drives it, with a value that runs from 0 to 12000 over 12 seconds and repeats
 * three more times. Each frame passes the growth of that value to the attached EyeAnimControl
 * through advance, then sets scale and rotation from the range the value falls in and asks for a
 * redraw, which onDraw applies through a Matrix. The animator starts on the first layout size, and
 * its end calls onFinished, which tells the attached controller unless stop came first.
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

public class YinYangAnim extends View implements EyeAnimControl {
    private Paint paint;
    private ValueAnimator animator;

    @SuppressWarnings("unused")
    private float offsetY = 1;

    /**
     * Current draw state, written by the animator listener and read by onDraw; scale stays 0 until
     * the first frame, so nothing shows before the animation starts.
     */
    private float scale = 0;
    private float rotation = 0;

    Bitmap bitmap;

    private boolean initialDraw = true;

    /**
     * Receives progress deltas and the finish signal; when it is null, both are skipped.
     */
    EyeAnimControl eyeAnim;

    /**
     * Animated value from the previous frame, so advance gets the difference rather than the
     * absolute value.
     */
    private int lastValue = 0;

    /**
     * Set by stop so that the end callback triggered by cancel does not report a normal finish.
     */
    private boolean cancelled = false;

    public YinYangAnim(Context context) {
        super(context, null);
        init(context);
    }

    private void init(Context context) {
        initAnimator();

        /**
         * 初始化画笔
         */
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5.0f);
        paint.setStyle(Paint.Style.STROKE);

        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.yin_yang_black);
        offsetY = (getHeight() - bitmap.getHeight()) / 2.0f;
    }

    /**
     * Replaces the drawn bitmap; it shows on the next redraw, which the running animator requests
     * on every update.
     */
    public void setBitmapResourceId(int resourceId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        offsetY = bitmap.getHeight() / 2;
    }

    private void initAnimator() {
        // Value range and duration are both 12000, so without the interpolator the value would
        // equal elapsed milliseconds; repeat count 3 gives four passes.
        animator = ValueAnimator.ofInt(0, 12000);
        animator.setDuration(12000);
        animator.setRepeatCount(3);
        animator.addUpdateListener(animation -> {
            Integer i = (Integer) animation.getAnimatedValue();
            if (getEyeAnim() != null) {
                getEyeAnim().advance(i - lastValue);
            }
            lastValue = i;

            // Phases: the bitmap grows from 0.1 to 0.9 by 1000, turns fully one way by 3000 and
            // back by 5000, shrinks to 0.1 by 6000, grows to 0.5 by 7000, turns both ways again by
            // 11000, then shrinks to 0.1 by 12000. Example: i = 500 gives scale 0.1 + 500/1250 =
            // 0.5, and i = 2000 gives rotation 360 * 1000/2000 = 180. Shared bounds such as 1000
            // and 7000 fall into the earlier branch.
            if (i >= 0 && i <= 1000) {
                rotation = 0;
                scale = 0.1f + i / 1250f;
                postInvalidate();
            } else if (i >= 1000 && i <= 3000) {
                rotation = 360 * (i - 1000) / 2000f;
                postInvalidate();
            } else if (i > 3000 && i <= 5000) {
                rotation = -360 * (i - 3000) / 2000f;
                postInvalidate();
            } else if (i > 5000 && i <= 6000) {
                rotation = 0;
                scale = 0.9f - (i - 5000) / 1250f;
                postInvalidate();
            } else if (i > 6000 && i <= 7000) {
                rotation = 0;
                scale = 0.1f + (i - 6000) / 2500f;
                postInvalidate();
            } else if (i >= 7000 && i <= 9000) {
                rotation = 360 * (i - 7000) / 2000f;
                postInvalidate();
            } else if (i > 9000 && i <= 11000) {
                rotation = -360 * (i - 9000) / 2000f;
                postInvalidate();
            } else if (i > 11000 && i <= 12000) {
                rotation = 0;
                scale = 0.5f - (i - 11000) / 2500f;
                postInvalidate();
            } else {
                rotation = 0;
                scale = 1;
                postInvalidate();
            }
        });
        // The interpolator makes the value move slowly at first and faster later, so the phases
        // are not evenly spaced in time and advance receives smaller deltas early in each pass.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.info(StringDecoder.decode(""));

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.info(StringDecoder.decode(""));
                // Android also delivers onAnimationEnd after cancel, which is why onFinished
                // checks the cancelled flag.
                onFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Resets the baseline so that the first delta of the next pass is measured from 0,
                // instead of coming out negative against the previous pass's last value.
                lastValue = 0;
            }
        });
    }

    public float getRealX() {
        return getWidth();
    }

    public float getRealY() {
        return getHeight();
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (initialDraw) {

        }

        // 根据当前缩放和旋转绘制图片
        drawYinYang(canvas, scale, rotation);
    }

    /**
     * Left empty because this view advances itself from its own animator, not from outside calls.
     */
    @Override
    public void advance(long micros) {
    }

    @Override
    public void resume() {
        // Animator pause and resume exist only from API 19, so on older versions pause and resume
        // here do nothing.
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
        // Must be set before cancel, because cancel runs onAnimationEnd and so reaches onFinished.
        cancelled = true;
        animator.cancel();
    }

    /**
     * 注意,这里暂时忽略了imgView 的paddingLeft 和 paddingTop ，使用时需要注意
     */
    private void drawYinYang(Canvas canvas, float scale, float rotation) {

        Matrix matrix = new Matrix();
        // The translation centers the bitmap, then postScale and postRotate act about the view
        // center, so the bitmap stays centered as it shrinks. Example: a 400x400 view with a
        // 200x200 bitmap translates by 100, and scale 0.5 then maps the bitmap to 150..250 on each
        // axis. The x offset is truncated to an int; the y offset is not.
        matrix.preTranslate((int) ((getRealX() - bitmap.getWidth()) / 2f), (getRealY() - bitmap.getHeight()) / 2f);
        initialDraw = false;
        matrix.postScale(scale, scale, getRealX() / 2f, getRealY() / 2f);
        matrix.postRotate(rotation, getRealX() / 2f, getRealY() / 2f);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public long getDuration() {
        // Four passes of 12000 ms each, matching the animator's duration and repeat count.
        return 48000;
    }

    @Override
    public void onFinished() {
        Logger.info(StringDecoder.decode(""));
        // Skipped when no controller is attached or when the end came from stop.
        if (getEyeAnim() != null && !cancelled) {
            getEyeAnim().onFinished();
        }
    }
}
