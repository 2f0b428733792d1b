/*
 * Counts the user's steps in a background Android service and periodically adds them to a per-day
 * total. Step events come from the hardware step counter if the device has one, else from the step
 * detector, while an accelerometer-driven StepCounter runs alongside and feeds stepCount only when
 * neither hardware listener is registered. Steps pile up in stepCount until saveSteps runs (from
 * the countdown timer, from several broadcast actions, or before sensors are re-registered).
 * saveSteps adds them to a preference keyed by keyPrefix plus the date, writes a StepData row,
 * clears the counters and refreshes the notification. The static currentDate is shared with
 * getTodaySteps, so it must be refreshed before the daily total is read.
 */
package com.health.fit.healthy.ui.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.bean.step.StepData;
import com.health.fit.healthy.db.StepDatabase;
import com.health.fit.healthy.step.DistanceTracker;
import com.health.fit.healthy.step.StepCountListener;
import com.health.fit.healthy.step.StepCounter;
import com.health.fit.healthy.utils.AppUtils;
import com.health.fit.healthy.utils.Logger;
import com.health.fit.healthy.utils.PrefUtils;
import com.zendanex.base.util.MainThread;

public class StepService extends Service {
    /**
     * Prefix of the per-day preference key: the full key is keyPrefix + currentDate, so each day's
     * total lives under its own key.
     */
    public static String keyPrefix = StringDecoder.decode("") + StepService.class.getName();
    /**
     * Goal stored in every StepData entry; nothing in this class changes it.
     */
    private static int targetSteps = 2000;
    //当前日期
    private static String currentDate = "";
    /**
     * First step-counter reading seen; it is only used to log the distance from that start.
     */
    private int initialSensorSteps = 0;
    /**
     * Steps counted since the last save; resetSteps sets it back to 0 after each save.
     */
    private int stepCount = 0;
    private float distance = 0;
    private float trackedDistance = 0;
    private StepCounter accelerometerCounter;//加速器
    private DistanceTracker distanceTracker;
    private SensorManager sensorManager;
    private StepCountDownTimer countDownTimer;
    BroadcastReceiver actionReceiver;
    /**
     * True once the step counter or step detector listener is registered; while true, counts from
     * the accelerometer counter are ignored.
     */
    private boolean sensorRegistered;
    /**
     * The step counter reports a running total, so the first reading becomes baselineSteps and
     * previousDelta holds the total since the baseline at the previous event. Each event then adds
     * only the difference: readings 1000, 1005, 1012 set the baseline, then add 5, then add 7.
     */
    private boolean baselineSet = false;
    private int baselineSteps = 0;
    private int previousDelta = 0;
    /**
     * Length of each countdown in milliseconds; it is only read when startTimer builds a new
     * timer, so a change takes effect on the next cycle.
     */
    private int timerDuration = 60000;

    /**
     * Package-visible accessor that the broadcast receiver compares with AppUtils.getToday to
     * detect a new day.
     */
    static String getCurrentDate() {
        return currentDate;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // stepCount is still 0 here, so the saveSteps call inside registerSensors stores nothing.
        currentDate = AppUtils.getToday();
        distanceTracker = new DistanceTracker();
        sensorManager = (SensorManager) getSystemService(StringDecoder.decode(""));
        registerSensors();
        initialSensorSteps = 0;
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));

        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));

        // Dispatches on the intent action; each branch saves, resets, retimes or notifies.
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Intents without an action are ignored, so every later branch can compare against
                // a non-empty action.
                if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                    return;
                }
                String action = intent.getAction();
                if (StringDecoder.decode("").equals(action)) {
                    // Acts only when the day has changed: pending steps are saved, currentDate
                    // moves on, counters clear and the notification refreshes.
                    if (!AppUtils.getToday().equals(getCurrentDate())) {
                        saveSteps();
                        refreshDate();
                        resetSteps();
                        postNotification();
                    }
                } else if (StringDecoder.decode("").equals(action)) {
                    Logger.info(StringDecoder.decode(""));
                    postNotification();
                } else if (StringDecoder.decode("").equals(action)) {
                    Logger.info(StringDecoder.decode(""));
                    // The new duration applies only when the current countdown finishes and
                    // startTimer creates the next one.
                    timerDuration = 60000;
                } else if (StringDecoder.decode("").equals(action)) {
                    Logger.info(StringDecoder.decode(""));
                    // Pending steps are saved before the countdown is shortened to 30000 ms.
                    saveSteps();
                    timerDuration = 30000;
                } else if (StringDecoder.decode("").equals(intent.getAction())) {
                    Logger.info(StringDecoder.decode(""));
                    saveSteps();
                } else if (StringDecoder.decode("").equals(intent.getAction())) {
                    Logger.info(StringDecoder.decode(""));
                    saveSteps();
                } else if (StringDecoder.decode("").equals(intent.getAction())) {
                    Logger.info(StringDecoder.decode(""));
                    // This branch clears counters without saving, so unsaved steps in stepCount
                    // are dropped.
                    refreshDate();
                    resetSteps();
                }

            }
        };
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(actionReceiver, filter);
        // Starts the first save cycle with the 60000 ms default.
        startTimer();
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(this, StepService.class);
        // PendingIntent that restarts this service; FLAG_UPDATE_CURRENT keeps a single matching
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            // Repeating wake-up alarm starting now with a 1000 ms interval; being inexact, the
            // system may shift deliveries. Each delivery reaches onStartCommand.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000, pendingIntent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start refreshes the date and re-registers sensors, which first saves any pending
        // steps.
        refreshDate();
        registerSensors();
        Logger.info(StringDecoder.decode(""));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Undoes everything onCreate and registerSensors set up: receiver, all sensor listeners
        // and the countdown.
        unregisterReceiver(actionReceiver);
        if (sensorManager != null) {
            sensorManager.unregisterListener(stepCounterListener);
            sensorManager.unregisterListener(stepDetectorListener);
            if (accelerometerCounter != null) {
                sensorManager.unregisterListener(accelerometerCounter.getDetector());
            }
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        Logger.info(StringDecoder.decode(""));
    }

    /**
     * Saves pending steps first so they are stored before listeners are swapped. It prefers the
     * step counter over the step detector, and only on API 19 or later. The accelerometer is
     * registered in every case.
     */
    private void registerSensors() {
        saveSteps();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//VERSION_CODES.KITKAT=19,STEP_COUNTER=19
                Sensor stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);//计步传感器类型
                Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);//单步检测传感器
                if (stepSensor != null) {
                    // Removes an earlier registration so repeated calls from onStartCommand do not
                    // stack listeners.
                    if (sensorRegistered) {
                        sensorManager.unregisterListener(stepCounterListener);
                        sensorRegistered = false;
                    }
                    Logger.info(StringDecoder.decode(""));
                    // The counter uses the normal rate because it reports running totals, while
                    // the detector below uses the fastest rate so single-step events arrive
                    // promptly.
                    sensorManager.registerListener(stepCounterListener, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);//注册传感器
                    sensorRegistered = true;

                } else if (detectorSensor != null) {
                    if (sensorRegistered) {
                        sensorManager.unregisterListener(stepDetectorListener);
                        sensorRegistered = false;
                    }
                    Logger.info(StringDecoder.decode(""));
                    sensorManager.registerListener(stepDetectorListener, detectorSensor, SensorManager.SENSOR_DELAY_FASTEST);
                    sensorRegistered = true;
                }
            }
            registerAccelerometer();
        }
    }

    //注册监听
    private void registerAccelerometer() {
        Logger.info(StringDecoder.decode(""));
        //构造监听对象
        if (accelerometerCounter == null) {
            //这里，new出一个监听对象
            accelerometerCounter = new StepCounter();
        }
        // Seeds the accelerometer counter with the current stepCount so its count goes on from
        // there instead of restarting.
        accelerometerCounter.setSteps(stepCount);
        if (sensorManager == null) {
            return;
        }
        if (accelerometerCounter != null) {
            // Removes any earlier accelerometer registration before registering again, for the
            // same reason as in registerSensors.
            sensorManager.unregisterListener(accelerometerCounter.getDetector());
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); // 加速度传感器
        // Without an accelerometer the method returns before a count listener is attached.
        if (sensor == null) {
            return;
        }
        //为加速度传感器注册监听器
        sensorManager.registerListener(accelerometerCounter.getDetector(), sensor, SensorManager.SENSOR_DELAY_FASTEST); //SENSOR_DELAY_FASTEST控制获取传感器数据速率是最快的一档。加速度传感器就被注册
        accelerometerCounter.setListener(new StepCountListener() {//监听
            @Override
            public void onCountChanged(int count) {
                if (!sensorRegistered) { //如果沒有步数传感器，则用此监听对象算出来的步数
                    stepCount = count; //保存步数
                }
            }
        });
    }

    /**
     * 更新日期
     */
    private void refreshDate() {
        // Reads today's date from AppUtils into the static field that getTodaySteps uses for its
        // key.
        currentDate = AppUtils.getToday();
    }

    //保存最终数据
    private void saveSteps() {
        int steps = stepCount; //步数
        // Distance is raised to at least 0.45 per step: with stepCount 1000 and distance 0,
        // distance becomes 450.0.
        if (distance < stepCount * 0.45) { //距离小于 步数 * 0.45 时，按每步0.45计算
            distance = stepCount * 0.45F;
        }
        Logger.info(StringDecoder.decode("") + distance);
        float dis = distance; //距离
        // Only a positive count is persisted. It is added to the daily preference, stored as a
        // StepData row, then the counters clear and the notification updates.
        if (steps > 0) {
            trackedDistance = distanceTracker.getDistance();
            recordSteps(steps);
            StepData entry = new StepData(System.currentTimeMillis(), dis, steps, targetSteps, AppUtils.getToday());
            //保存到数据库
            StepDatabase.getInstance().saveStep(entry);
            // Clearing after persisting keeps the next save from adding the same steps again.
            resetSteps();
            postNotification();
        }
    }

    //重置计算器
    private void resetSteps() {
        // Clears only the pending counters; the stored daily total and the step-counter baseline
        // are kept.
        stepCount = 0;
        distance = 0;
    }

    //开启计时器
    private void startTimer() {
        // Each call builds a fresh timer with the current timerDuration and a 1000 ms tick; the
        // catch block builds it once more the same way.
        try {
            countDownTimer = new StepCountDownTimer(timerDuration, 1000);
            countDownTimer.start();
        } catch (Exception e) {
            Logger.info(e.getMessage());
            countDownTimer = new StepCountDownTimer(timerDuration, 1000);
            countDownTimer.start();
        }
    }

    private void postNotification() {//更新通知栏数据
        // Posted to the main-thread handler so the service start and broadcast happen on that
        // thread.
        MainThread.getHandler().post(new Runnable() { //在主线程执行
            @Override
            public void run() {
                //通知栏显示
                Intent notifyIntent = new Intent(StepService.this, NotifitcationService.class);

                notifyIntent.setAction(StringDecoder.decode(""));
                // Starts NotifitcationService with an action, then sends a broadcast.
                startService(notifyIntent);

                Intent intent = new Intent();
                intent.setAction(StringDecoder.decode(""));
                sendBroadcast(intent);
            }
        });
    }

    /**
     * 累加今日步数
     **/
    public void recordSteps(int steps) {
        // Refreshes currentDate, then does a read-modify-write of the stored total: 9800 stored
        // plus 400 new writes 10200.
        currentDate = AppUtils.getToday();
        Logger.info(StringDecoder.decode("") + currentDate + " " + (getTodaySteps() + steps));
        PrefUtils.putLong(keyPrefix + currentDate, getTodaySteps() + steps);

        Logger.info(StringDecoder.decode("") + StepService.getTodaySteps());

        // Thresholds are tested from highest to lowest, so each call handles at most one
        // milestone. A per-day flag keyed by date, suffix and threshold stops repeats. A save
        // moving the total from 1500 to 5500 handles only the 5000 milestone. The tests are
        // strict, so exactly 10000 falls to the 5000 branch.
        if (StepService.getTodaySteps() > 30000L) {
            if (PrefUtils.getBoolean(currentDate + StringDecoder.decode("") + 30000, false)) {
                return;
            }
            PrefUtils.putBoolean(currentDate + StringDecoder.decode("") + 30000, true);
            AnalyticsTracker.trackEvent(
                    Constants.categoryStepGoal, Constants.actionSteps30000, "");
            // Flag set, analytics event sent and notification shown for this milestone.
            NotifitcationService.sendNotification(this, StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StepService.getTodaySteps() > 20000L) {
            if (PrefUtils.getBoolean(currentDate + StringDecoder.decode("") + 20000, false)) {
                return;
            }
            PrefUtils.putBoolean(currentDate + StringDecoder.decode("") + 20000, true);
            AnalyticsTracker.trackEvent(
                    Constants.categoryStepGoal, Constants.actionSteps20000, "");
            NotifitcationService.sendNotification(this, StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StepService.getTodaySteps() > 10000L) {
            if (PrefUtils.getBoolean(currentDate + StringDecoder.decode("") + 10000, false)) {
                return;
            }
            PrefUtils.putBoolean(currentDate + StringDecoder.decode("") + 10000, true);
            AnalyticsTracker.trackEvent(
                    Constants.categoryStepGoal, Constants.actionSteps10000, "");
            NotifitcationService.sendNotification(this, StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StepService.getTodaySteps() > 5000L) {
            if (PrefUtils.getBoolean(currentDate + StringDecoder.decode("") + 5000, false)) {
                return;
            }
            PrefUtils.putBoolean(currentDate + StringDecoder.decode("") + 5000, true);
            AnalyticsTracker.trackEvent(
                    Constants.categoryStepGoal, Constants.actionSteps5000, "");
            NotifitcationService.sendNotification(this, StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StepService.getTodaySteps() > 2000L) {
            if (PrefUtils.getBoolean(currentDate + StringDecoder.decode("") + 2000, false)) {
                Logger.info("" + PrefUtils.getBoolean(currentDate + StringDecoder.decode("") + 2000, false));
                return;
            }
            PrefUtils.putBoolean(currentDate + StringDecoder.decode("") + 2000, true);
            AnalyticsTracker.trackEvent(
                    Constants.categoryStepGoal, Constants.actionSteps2000, "");
            NotifitcationService.sendNotification(this, StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * 获取今日步数
     **/
    //根据当前日期（xml的key）获取存储的步数信息，如果没有则默认为0
    public static long getTodaySteps() {
        // Key uses the static currentDate; until onCreate sets it, the key is keyPrefix plus the
        // empty initial date. A missing key yields 0.
        return PrefUtils.getLong(keyPrefix + currentDate, 0L);
    }


    //计时器，到时保存步数并重新计时
    class StepCountDownTimer extends CountDownTimer {

        /**
         * Counts down millisInFuture with ticks every countDownInterval; only onFinish does any
         * work.
         */
        public StepCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ticks need no work; only the end of the countdown matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * 实现定时需要执行的代码
         * 1、取消掉定时器
         * 2、保存数据
         * 3、重启定时器
         */
        @Override
        public void onFinish() {
            // Each finished countdown saves steps and starts a new timer, which keeps the cycle
            // going and picks up any new timerDuration. The catch block repeats the save and
            // restart.
            try {
                countDownTimer.cancel();
                saveSteps();
                startTimer();
            } catch (Exception e) {
                Logger.info(e.getMessage());
                saveSteps();
                startTimer();
            }
        }
    }

    //在阶段性步数变化的时候用到
    SensorEventListener stepCounterListener = new SensorEventListener() {
        // Turns running totals into increments using baselineSteps and previousDelta, so stepCount
        // counts from 0 whatever the sensor total was.
        @Override
        public void onSensorChanged(SensorEvent event) {//手机发生步数变化时，会触发此方法
            if (event == null || event.sensor == null) {
                return;
            }
            //传感器数据发生变化
            if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                // initialSensorSteps is only used for the log line below and is not part of the
                // count.
                if (initialSensorSteps < 1) {
                    initialSensorSteps = (int) event.values[0];
                }
                Logger.info(StringDecoder.decode("") + ((int) event.values[0] - initialSensorSteps));
            }
            // Reads values[0] as a running total for any sensor type that reaches this listener.
            int sensorTotal = (int) event.values[0]; //传感器累计步数
            if (!baselineSet) {
                baselineSet = true;
                baselineSteps = sensorTotal;//记录起步步数
            } else {
                int sensorSteps = sensorTotal - baselineSteps;
                int newSteps = sensorSteps - previousDelta;
                stepCount += newSteps;//stepCount 从0开始(和起步步数无关)。
                previousDelta = sensorSteps;
            }
            Logger.info(StringDecoder.decode("") + stepCount);

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // Accuracy changes are only logged; counting is unaffected.
            switch (accuracy) {
                case SensorManager.SENSOR_STATUS_UNRELIABLE:
                    Logger.info(StringDecoder.decode(""));
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                    Logger.info(StringDecoder.decode(""));
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                    Logger.info(StringDecoder.decode(""));
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                    Logger.info(StringDecoder.decode(""));
                    break;
            }
        }
    };

    //在单次步数变化的时候调用
    SensorEventListener stepDetectorListener = new SensorEventListener() {
        // Each step-detector event with value 1.0 counts as one step.
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null || event.sensor == null) {
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                Logger.info(StringDecoder.decode("") + event.values.length
                        + " " + event.values);
                // Events with any other value leave stepCount unchanged.
                if (event.values[0] == 1.0) {
                    stepCount++;
                    Logger.info(StringDecoder.decode("") + stepCount);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // As with the counter listener, accuracy is only logged.
            switch (accuracy) {
                case SensorManager.SENSOR_STATUS_UNRELIABLE:
                    Logger.info(StringDecoder.decode(""));
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                    Logger.info(StringDecoder.decode(""));
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                    Logger.info(StringDecoder.decode(""));
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                    Logger.info(StringDecoder.decode(""));
                    break;
            }
        }
    };

}
