/*
 * Builds a centered pulse effect. init reads styled attributes and adds rippleCount invisible
 * circle children of the same size. Each child gets a scaleXAnimator and a scaleYAnimator running
 * from 1.0 to scale, plus an alphaAnimator running from 1 to 0 when fadeOut is set. All animators
 * share one AnimatorSet played together, and their start delays are staggered by duration /
 * rippleCount so the circles follow one another. start() reveals the children and runs the set
 * once, then calls the optional QueryProgressCallback.
 */
package com.health.fit.healthy.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.health.fit.healthy.ResIds;
import com.health.fit.healthy.StringDecoder;
import com.moveplus.officeworkout.fitness.R;

import java.util.ArrayList;

/**
 * A layout that shows animated ripple circles at its center.
 */
public class RippleLayout extends RelativeLayout {

    private boolean started=false;

    private ArrayList<RippleView> rippleViews =new ArrayList<>();
    private int rippleCount;
    private int duration;
    private int color;
    private int delay;
    private int style;
    private float radius;
    private float scale;
    private float strokeWidth;

    private boolean fadeOut;
    private boolean repeat;
    private boolean repeatMode;

    private Paint paint;
    private AnimatorSet animatorSet;
    private TimeInterpolator interpolator;
    private LayoutParams layoutParams;
    private ArrayList<Animator> animators;
    private QueryProgressCallback queryProgressCallback;



    /**
     * Does not call init, so this constructor builds no ripple children, paint or animators.
     */
    public RippleLayout(Context context) {
        super(context);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public  RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }



    private void init(Context context, AttributeSet attrs) {
        // In the layout editor init stops here, leaving the layout empty.
        if (isInEditMode()) return;
        if (attrs == null){
            throw  new IllegalArgumentException(StringDecoder.decode(""));
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs,ResIds.Styleable.CircleBackground);

        color = typedArray.getColor(R.styleable.CircleBackground_circleColor, getResources().getColor(R.color.circleColor));
        strokeWidth = typedArray.getDimension(R.styleable.CircleBackground_circleStrokeWidth, getResources().getDimension(R.dimen.circleStrokeWidth));
        radius = typedArray.getDimension(R.styleable.CircleBackground_circleRadius, getResources().getDimension(R.dimen.circleRadius));
        duration = typedArray.getInt(R.styleable.CircleBackground_circleDuration, 3000);
        rippleCount = typedArray.getInt(R.styleable.CircleBackground_circleAmount, 6);
        scale = typedArray.getFloat(R.styleable.CircleBackground_circleScale, 6);
        style = typedArray.getInt(R.styleable.CircleBackground_circleStyle,0);
        fadeOut = typedArray.getBoolean(R.styleable.CircleBackground_autoFade,true);
        repeat = typedArray.getBoolean(R.styleable.CircleBackground_rippleRepeat,true);
        repeatMode = typedArray.getBoolean(R.styleable.CircleBackground_rippleRepeatMode,true);

        typedArray.recycle();

        // This is the stagger between ripples: the defaults of 3000 ms and 6 give 500 ms, and a
        // circleAmount of 0 throws ArithmeticException from the integer division.
        delay = duration / rippleCount;

        paint = new Paint();
        paint.setAntiAlias(true);

        // Style 0 means filled circles, and zeroing strokeWidth keeps the stroke out of both the
        // child size and the drawn radius below.
        if (style == 0){
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        }else{
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
        paint.setColor(color);

        // 填充或边框 最终半径
        final int rippleW = (int) ((radius + strokeWidth) * 2);
        final int rippleH = (int) ((radius + strokeWidth) * 2);

        // One LayoutParams instance, centered in this layout, is shared by every ripple child.
        layoutParams = new LayoutParams(rippleW, rippleH);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        animatorSet = new AnimatorSet();
        interpolator = new AccelerateDecelerateInterpolator();
        animatorSet.setInterpolator(interpolator);

        animators = new ArrayList<>();

        for (int i = 0 ; i < rippleCount ;i++){

            final RippleView rippleView = new RippleView(getContext());
            addView(rippleView, layoutParams);
            rippleViews.add(rippleView);

            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, StringDecoder.decode(""), 1.0f, scale);
            if (repeat){
                scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            }
            if (repeatMode){
                scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            }

            // Child i waits i * delay before its first cycle, so with the defaults the six circles
            // start at 0, 500, ... 2500 ms and then repeat with that offset kept.
            scaleXAnimator.setStartDelay(i * delay);
            scaleXAnimator.setDuration(duration);
            animators.add(scaleXAnimator);

            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, StringDecoder.decode(""), 1.0f, scale);
            if (repeat){
                scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            }
            if (repeatMode){
                scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            }

            scaleYAnimator.setStartDelay(i * delay);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);
            if (fadeOut){
                // Runs from 1.0 to 0 with the same duration, delay and repeat settings as the two
                // animators above, so all three stay in step for each child.
                final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView,StringDecoder.decode(""), 1.0f,0);
                if (repeat){
                    alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                }
                if (repeatMode){
                    alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
                }
                alphaAnimator.setStartDelay(i * delay);
                alphaAnimator.setDuration(duration);
                animators.add(alphaAnimator);
            }
        }
        // playTogether starts all animators at once, so the staggering comes only from each
        // animator's own start delay.
        animatorSet.playTogether(animators);
    }

    /**
     * An inner class, so it draws with the outer paint and strokeWidth; it starts INVISIBLE so
     * nothing shows before start().
     */
    private class RippleView extends View {

        public RippleView(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final int width = getWidth();
            final int height = getHeight();
            final int radius = Math.min(width, height) / 2;
            // Draws a centered circle whose radius is half the shorter side minus strokeWidth: a
            // 108 child gives 54 - 4 = 50, the configured radius, which leaves room for a stroke
            // drawn on the path.
            canvas.drawCircle(radius,radius , radius - strokeWidth, paint);
        }
    }

    public void start(){
        // The started flag lets the set start only once; later calls skip this block but still
        // reach the callback.
        if  (!isStarted()){
            for (RippleView rippleview : rippleViews){
                rippleview.setVisibility(VISIBLE);
            }
            animatorSet.start();
            started=true;
        }
        if (queryProgressCallback != null) {
            queryProgressCallback.onQueryProgress();
        }
    }

    public QueryProgressCallback getQueryProgressInterface() {
        return queryProgressCallback;
    }

    public void setQueryProgressInterface(QueryProgressCallback callback) {
        queryProgressCallback = callback;
    }

    public boolean isStarted() {
        return started;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        // Replaces the interpolator on the shared AnimatorSet, which passes it on to its child
        // animators.
        animatorSet.setInterpolator(interpolator);
    }
    
    public interface QueryProgressCallback {
        void onQueryProgress();
    }
}
