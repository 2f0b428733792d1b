/*
 * Plays a day of training tasks with speech. For each task, nextTask shows the title and speaks
 * it; each finished utterance (onSpeechDone) moves on to the next hint until none is left, and
 * then runAction starts the action. Eye actions run an animation view that reports time and its
 * end through animListener. Other actions advance by nextStep, which reposts itself on the handler
 * at a fixed delay until the step count is reached. endTask moves on to the next task, and
 * finishLesson records progress and opens the result screen. Task, step and hint indexes and the
 * action status live in TtsActivity, which this class drives.
 */
package com.health.fit.healthy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fit.healthy.bean.ActionStatus;
import com.health.fit.healthy.bean.ActionType;
import com.health.fit.healthy.bean.base.Action;
import com.health.fit.healthy.bean.base.ActionItem;
import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.bean.base.HeadHint;
import com.health.fit.healthy.bean.base.Task;
import com.health.fit.healthy.data.DailyCounter;
import com.health.fit.healthy.ui.base.TtsActivity;
import com.health.fit.healthy.ui.eye.BlinkAnim;
import com.health.fit.healthy.ui.eye.EyeAnimControl;
import com.health.fit.healthy.ui.eye.FocusShiftAnim;
import com.health.fit.healthy.ui.eye.WaveMoveAnim;
import com.health.fit.healthy.ui.eye.YinYangAnim;
import com.health.fit.healthy.utils.ImageLoader;
import com.moveplus.officeworkout.fitness.R;

public class CommonTrainingActivity extends TtsActivity {

    private static final String DAY_EXTRA = "day";
    private static final String EYE_EXTRA = "is_eye";
    private static final String INDEX_EXTRA = "task_index";

    private TextView titleText;
    private TextView hintText;
    private TextView countText;
    private ImageView actionImage;
    private FrameLayout animLayout;
    private TextView pauseButton;
    private TextView voiceButton;

    /**
     * Chooses how finishLesson records progress: a daily eye count or the day reached in the
     * project.
     */
    private boolean isEye;
    /**
     * Set once in startLesson; finishLesson subtracts it to get the lesson length passed to
     * ResultActivity.
     */
    private long startTime;
    /**
     * Number of tasks ended, counted in endTask.
     */
    private int exerciseCount;
    /**
     * Milliseconds the current animation has reported, reset to 0 for each animation in
     * showEyeAnim.
     */
    private long animTime;
    /**
     * Non-null only while an eye animation is on screen. endTask clears it, and resumeAction uses
     * it to tell an animation apart from a step loop.
     */
    private EyeAnimControl eyeAnim;
    /**
     * The status that was active when pausing, READY or RUNNING; resumeAction restores it and
     * continues from there.
     */
    private ActionStatus pausedStatus;

    /**
     * A single instance, so that removeCallbacks in stopAction can cancel exactly the pending
     * step.
     */
    private final Runnable stepRunnable = this::nextStep;

    // Follows the eye animation on screen: its time drives the count down, its end the next task.
    private final EyeAnimControl animListener = new EyeAnimControl() {
        @Override
        public void advance(long millis) {
            animTime += millis;
            // Remaining whole seconds, for example a duration of 30000 with 12500 ms reported
            // shows 17; max keeps it from going below 0.
            countText.setText(String.valueOf(Math.max(0, getCurrentAction().getDuration() - animTime) / 1000));
        }

        @Override
        public void onFinished() {
            endTask();
        }

        @Override
        public void resume() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void stop() {
        }
    };

    /**
     * Puts the day, the eye flag and the index of the task before the first one to play into the
     * intent; nextTask adds one, so -1 starts at the first task.
     */
    public static void start(Context context, Day day, boolean isEye, int taskIndex) {
        Intent intent = new Intent(context, CommonTrainingActivity.class);
        intent.putExtra(DAY_EXTRA, day);
        intent.putExtra(EYE_EXTRA, isEye);
        intent.putExtra(INDEX_EXTRA, taskIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Otherwise the lesson does not start here; startLesson is guarded, so an extra call later
        // does nothing.
        if (isSilenceEnabled()) {
            // the flag is the silence switch (PrefKeys.silenceEnabled): no speech engine to wait for
            startLesson();
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_common_training);
        titleText = findViewById(R.id.training_title);
        hintText = findViewById(R.id.training_hint);
        countText = findViewById(R.id.training_count);
        actionImage = findViewById(R.id.training_image);
        animLayout = findViewById(R.id.training_anim_layout);
        pauseButton = findViewById(R.id.training_pause);
        voiceButton = findViewById(R.id.training_voice);

        currentDay = (Day) getIntent().getSerializableExtra(DAY_EXTRA);
        isEye = getIntent().getBooleanExtra(EYE_EXTRA, false);
        // -1 when the extra is missing, so the first nextTask lands on index 0.
        setTaskIndex(getIntent().getIntExtra(INDEX_EXTRA, -1));

        // One button both pauses and resumes: when paused it resumes, and in any other state
        // stopAction pauses (it ignores states other than READY and RUNNING).
        pauseButton.setOnClickListener(v -> {
            if (getActionStatus() == ActionStatus.ACTION_PAUSE) {
                resumeAction();
            } else {
                stopAction();
            }
        });
        voiceButton.setText(isSilenceEnabled() ? R.string.training_voice_off : R.string.training_voice_on);
        // Flips the silence flag and relabels the button to match.
        voiceButton.setOnClickListener(v -> {
            setSilenceEnabled(!isSilenceEnabled());
            voiceButton.setText(isSilenceEnabled() ? R.string.training_voice_off : R.string.training_voice_on);
        });
    }

    @Override
    public void startLesson() {
        // Only the first call starts the lesson; after that the status is no longer NONE.
        if (getActionStatus() != ActionStatus.ACTION_NONE) {
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        nextTask();
    }

    private void nextTask() {
        // Moves past the last task to a null task, which ends the lesson.
        setTaskIndex(getTaskIndex() + 1);
        Task task = getCurrentTask();
        if (task == null) {
            finishLesson();
            return;
        }
        // Both indexes restart at -1 so their first increment gives 0.
        setStepIndex(-1);
        setHintIndex(-1);
        titleText.setText(task.getTitle());
        hintText.setText("");
        countText.setText("");
        ImageLoader.loadImage(actionImage, task.getAction().getImgResource());
        setActionStatus(ActionStatus.ACTION_READY);
        // QUEUE_FLUSH drops any speech still queued. Status is READY, so when this utterance
        // finishes onSpeechDone starts the hints.
        speak(task.getTitle(), TextToSpeech.QUEUE_FLUSH);
    }

    @Override
    public void onSpeechDone() {
        // the engine answers on its own thread; the hints go on one by one on the main thread
        handler.post(() -> {
            // Speech finishing while the action runs or is paused does not restart the hints.
            if (getActionStatus() == ActionStatus.ACTION_READY) {
                nextHint();
            }
        });
    }

    private void nextHint() {
        HeadHint hint = getCurrentHeadHint();
        // With no hint left, or none at all, the action starts at once.
        if (hint == null) {
            runAction();
            return;
        }
        setHintIndex(getHintIndex() + 1);
        hintText.setText(hint.getContent());
        speak(hint.getContent(), TextToSpeech.QUEUE_FLUSH);
    }

    private void runAction() {
        setActionStatus(ActionStatus.ACTION_RUNNING);
        // Each eye type gets its own animation view wired to animListener; every other type goes
        // straight into the step loop.
        switch (getCurrentAction().getActionType()) {
            case EyeAnimBlink:
                BlinkAnim blinkAnim = new BlinkAnim(this);
                blinkAnim.setEyeAnim(animListener);
                showEyeAnim(blinkAnim);
                break;
            case EyeAnimWave:
                WaveMoveAnim waveAnim = new WaveMoveAnim(this);
                waveAnim.setEyeAnim(animListener);
                showEyeAnim(waveAnim);
                break;
            case EyeAnimYinYang:
                YinYangAnim yinYangAnim = new YinYangAnim(this);
                yinYangAnim.setEyeAnim(animListener);
                showEyeAnim(yinYangAnim);
                break;
            case EyeAnimFocusShift:
                FocusShiftAnim focusShiftAnim = new FocusShiftAnim(this);
                focusShiftAnim.setEyeAnim(animListener);
                showEyeAnim(focusShiftAnim);
                break;
            default:
                nextStep();
        }
    }

    private void showEyeAnim(View anim) {
        animTime = 0;
        // The animation view must also implement EyeAnimControl, or this cast fails.
        eyeAnim = (EyeAnimControl) anim;
        animLayout.addView(anim, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    // Counting: one repetition per step; count down: one second per step; Imgs: one item per step.
    private int stepCount(Action action) {
        switch (action.getActionType()) {
            case FitCounting:
                return action.getTimes();
            case Imgs:
                return action.getActionItems().size();
            default:
                return (int) (action.getDuration() / 1000);
        }
    }

    private long stepDelay(Action action) {
        // Spreads the duration evenly over the steps: 30000 ms over 30 steps gives 1000 ms, and 10
        // repetitions in 20000 ms give 2000 ms. max(1, …) avoids dividing by zero when the count
        // is 0.
        return action.getDuration() / Math.max(1, stepCount(action));
    }

    private void nextStep() {
        Action action = getCurrentAction();
        int count = stepCount(action);
        setStepIndex(getStepIndex() + 1);
        // A count of 0 ends the task on the first call.
        if (getStepIndex() >= count) {
            endTask();
            return;
        }
        String text;
        if (action.getActionType() == ActionType.Imgs) {
            ActionItem item = action.getActionItems().get(getStepIndex());
            ImageLoader.loadImage(actionImage, item.getImgResource());
            hintText.setText(item.getContent());
            text = item.getContent();
        } else if (action.getActionType() == ActionType.FitCounting) {
            // Counting shows 1/10 up to 10/10 for ten repetitions.
            text = String.valueOf(getStepIndex() + 1);
            countText.setText(text + "/" + count);
        } else {
            // Count down speaks 30, 29 … 1 for 30 steps, reaching the end on the call after 1.
            text = String.valueOf(count - getStepIndex());
            countText.setText(text);
        }
        speak(text, TextToSpeech.QUEUE_FLUSH);
        // Reposts itself, so each step schedules the next until the count is reached.
        handler.postDelayed(stepRunnable, stepDelay(action));
    }

    private void endTask() {
        // Clears the animation reference so the next task starts with none.
        animLayout.removeView((View) eyeAnim);
        eyeAnim = null;
        exerciseCount++;
        nextTask();
    }

    private void finishLesson() {
        setActionStatus(ActionStatus.ACTION_FINISHED);
        if (isEye) {
            DailyCounter.incrementCount();
        } else {
            DailyCounter.setDayValue(currentDay.getProjectId(), currentDay.getIndex());
        }
        // The elapsed time is measured from startLesson, so pauses are included.
        ResultActivity.start(this, isEye, SystemClock.elapsedRealtime() - startTime, exerciseCount);
        finish();
    }

    @Override
    public void stopAction() {
        // Pausing is only possible while announcing or running; any other state is left alone.
        if (getActionStatus() != ActionStatus.ACTION_READY && getActionStatus() != ActionStatus.ACTION_RUNNING) {
            return;
        }
        pausedStatus = getActionStatus();
        setActionStatus(ActionStatus.ACTION_PAUSE);
        // Cancels the pending step so the count freezes.
        handler.removeCallbacks(stepRunnable);
        if (eyeAnim != null) {
            eyeAnim.pause();
        }
        if (tts != null) {
            tts.stop();
        }
        pauseButton.setText(R.string.training_resume);
    }

    @Override
    public void resumeAction() {
        if (getActionStatus() != ActionStatus.ACTION_PAUSE) {
            return;
        }
        setActionStatus(pausedStatus);
        pauseButton.setText(R.string.training_pause);
        // A pause during the announcement goes back to the hint sequence rather than starting the
        // action.
        if (pausedStatus == ActionStatus.ACTION_READY) {
            nextHint();
        } else if (eyeAnim != null) {
            eyeAnim.resume();
        } else {
            // The step loop restarts with a full step delay, so time already spent in the
            // interrupted step is not kept.
            handler.postDelayed(stepRunnable, stepDelay(getCurrentAction()));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending steps and speech before the activity goes away; the animation is then
        // stopped as well.
        stopAction();
        if (eyeAnim != null) {
            eyeAnim.stop();
        }
        super.onDestroy();
    }
}
