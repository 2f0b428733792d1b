/*
 * Abstract base for screens that speak lesson cues with TextToSpeech and track a position within a
 * Day's tasks. onCreate calls the subclass initViews, then asks the engine to check voice data. On
 * a pass, onActivityResult builds the TextToSpeech, and onInit sets English and calls startLesson.
 * Each finished utterance, or each skipped one when silence is on, calls onSpeechDone. onPause and
 * onResume call stopAction and resumeAction depending on muted and actionStatus.
 */
package com.health.fit.healthy.ui.base;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.bean.ActionStatus;
import com.health.fit.healthy.bean.base.Action;
import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.bean.base.HeadHint;
import com.health.fit.healthy.bean.base.Task;
import com.health.fit.healthy.data.PrefKeys;
import com.health.fit.healthy.utils.Logger;
import com.health.fit.healthy.utils.PrefUtils;

import java.util.HashMap;
import java.util.Locale;

public abstract class TtsActivity extends BaseActivity  implements TextToSpeech.OnInitListener {

    /**
     * This stays null until the voice-data check passes, so every use checks for null first.
     */
    public TextToSpeech tts = null;
    /**
     * This code ties the ACTION_CHECK_TTS_DATA result back to onActivityResult.
     */
    private final int requestCode = 1000;
    ActionStatus actionStatus = ActionStatus.ACTION_NONE;
    public boolean muted = false;
    public Day currentDay;

    /**
     * The indices start at -1, meaning nothing is selected. At -1, getCurrentTask and getNextTask
     * both return null; getNextTask only yields task 1 once the index is 0.
     */
    private int taskIndex = -1;
    private int stepIndex = -1;
    private int hintIndex = -1;
    private int hintStepIndex = -1;

    /**
     * Starts true, so the first onPause after creation does not stop the action. That includes the
     * one caused by the voice-data check activity opening over this screen.
     */
    public boolean skipNextPause = true;

    public static boolean isSilenceEnabled() {
        // The setting is persisted and defaults to false, so speech is on until it is changed.
        return PrefUtils.getBoolean(PrefKeys.silenceEnabled, false);
    }

    public static void setSilenceEnabled(Boolean silent) {
        // The new value is logged as its string form, such as "true", before it is stored.
        AnalyticsTracker.trackEvent(Constants.CATEGORY_VOICE, Constants.ACTION_VOICE_SWITCH, silent + "");
        PrefUtils.putBoolean(PrefKeys.silenceEnabled, silent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        Intent checkTTsIntent = new Intent();
        checkTTsIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkTTsIntent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                //the user has the necessary data - create the TTS
                tts = new TextToSpeech(this, this);
                Logger.info(StringDecoder.decode(""));
                tts.setSpeechRate(1f);
                int result = tts.setOnUtteranceProgressListener(new SpeechListener());
                Logger.info(StringDecoder.decode("") + result);
            } else {
                // If no activity can handle the install request, the screen shows a toast, logs an
                // error and closes. If the installer does open, this screen stays with tts null.
                try {
                    Intent installTTSIntent = new Intent();
                    installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installTTSIntent);
                } catch (Exception e) {
                    Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                    AnalyticsTracker.trackEvent(Constants.CATEGORY_ERROR, Constants.ACTION_TTS_INSTALL_FAILED, "");
                    finish();
                }
            }

        }
    }


    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            if (tts != null) {
                int result = tts.setLanguage(Locale.ENGLISH);
                // A missing or unsupported English voice only shows a toast, so startLesson is
                // never called in that case.
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                    Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                } else {
                    Logger.info(StringDecoder.decode(""));
                    startLesson();
                }
            }

        } else {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

    }

    private class SpeechListener extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
            Logger.info(StringDecoder.decode(""));
        }


        @Override
        public void onDone(String utteranceId) {
            Logger.info(StringDecoder.decode(""));
            onSpeechDone();
        }

        @Override
        public void onError(String utteranceId) {
            Logger.info(StringDecoder.decode(""));
        }
    }

    public abstract void initViews();

    public abstract void startLesson();

    public abstract void onSpeechDone();

    @Override
    protected void onPause() {
        super.onPause();
        // 跳过第一次 onPause
        if (skipNextPause) {
            skipNextPause = false;
            return;
        }
        // While muted is true, leaving the screen does not stop the running action.
        if (!muted) {
            stopAction();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only resumes when an action has been started. ACTION_NONE means there is nothing to
        // resume.
        if (actionStatus != ActionStatus.ACTION_NONE) {
            resumeAction();
        }

    }

    public abstract void stopAction();

    public abstract void resumeAction();

    @Override
    protected void onDestroy() {
        if (tts != null) {
            // stop drops queued speech, and shutdown then releases the engine; after that the
            // instance cannot speak.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    public void speak(String text, int queueMode) {
        // With silence on, onSpeechDone is called at once, so the lesson flow advances without
        // audio.
        if (!isSilenceEnabled()) {
            Logger.info(StringDecoder.decode("") + text);
            HashMap<String, String> map = new HashMap<>();
            // Audio goes to the alarm stream. The utterance id is the text itself, so repeated
            // texts share an id.
            map.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_ALARM));
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
            // If tts is still null, the text is dropped and onSpeechDone is not called.
            if (tts != null) {
                // Any mode other than QUEUE_ADD is treated as QUEUE_FLUSH, which cuts off speech
                // already playing.
                if (queueMode == TextToSpeech.QUEUE_ADD) {
                    tts.speak(text, TextToSpeech.QUEUE_ADD, map);
                } else {
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
                }
            }
        } else {
            //不播放
            Logger.info(StringDecoder.decode("") + text);
            onSpeechDone();
        }
    }

    public ActionStatus getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(ActionStatus actionStatus) {
        this.actionStatus = actionStatus;
        Logger.info(actionStatus.name());
    }

    public int getTaskIndex() {
        return taskIndex;
    }

    public void setTaskIndex(int taskIndex) {
        this.taskIndex = taskIndex;
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public Task getNextTask() {
        // This needs index+1 to lie in (0, size). With 4 tasks, index 0 gives task 1, index 3
        // gives null, and index -1 gives null.
        if (currentDay != null && currentDay.getTasks() != null && currentDay.getTasks().size() > 0
                && getTaskIndex() + 1 > 0 && getTaskIndex() + 1 < currentDay.getTasks().size()) {
            return currentDay.getTasks().get(getTaskIndex() + 1);
        }
        return null;
    }

    public Task getCurrentTask() {
        if (currentDay != null && currentDay.getTasks() != null && currentDay.getTasks().size() > 0
                && getTaskIndex() >= 0 && getTaskIndex() < currentDay.getTasks().size()) {
            return currentDay.getTasks().get(getTaskIndex());
        }
        return null;
    }

    public Action getCurrentAction() {
        // This uses the same bounds as getCurrentTask but returns the task's action.
        if (currentDay != null && currentDay.getTasks() != null && currentDay.getTasks().size() > 0
                && getTaskIndex() >= 0 && getTaskIndex() < currentDay.getTasks().size()) {
            return currentDay.getTasks().get(getTaskIndex()).getAction();
        }
        return null;
    }

    public int getHintIndex() {
        return hintIndex;
    }

    public void setHintIndex(int hintIndex) {
        this.hintIndex = hintIndex;
    }

    public int getHintStepIndex() {
        return hintStepIndex;
    }

    public void setHintStepIndex(int hintStepIndex) {
        this.hintStepIndex = hintStepIndex;
    }

    public HeadHint getCurrentHeadHint() {
        // The hint picked is hintIndex+1. With 3 head hints, -1 gives hint 0, 1 gives hint 2, and
        // 2 gives null.
        if (currentDay != null && getCurrentTask() != null && getCurrentTask().getAction().getHeadHints() != null
                && getCurrentTask().getAction().getHeadHints().size() > 0
                && currentDay.getTasks().get(getTaskIndex()).getAction().getHeadHints() != null
                && getHintIndex() + 1 >= 0 && getHintIndex() + 1 < getCurrentTask().getAction().getHeadHints().size()) {
            return getCurrentTask().getAction().getHeadHints().get(getHintIndex() + 1);
        }
        return null;
    }
}
