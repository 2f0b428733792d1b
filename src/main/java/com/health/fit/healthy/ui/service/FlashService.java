/*
 * Switches the camera torch in response to service start commands: one action toggles it, one
 * starts a 200 ms blink loop, and one stops blinking and turns it off. On API 23 and up it uses
 * CameraManager torch mode and, after each change, sends the new state to NotifitcationService so
 * its notification icon follows. Below API 23 it opens the legacy Camera and starts a preview with
 * a flash mode set. The torchOn flag is changed only after a switch succeeds.
 */
package com.health.fit.healthy.ui.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.IBinder;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;

import java.util.Timer;
import java.util.TimerTask;

public class FlashService extends Service {
	/**
	 * These action strings are compared against incoming intents in onStartCommand;
	 * NotifitcationService uses toggleAction for its flash button.
	 */
	public static String blinkAction = StringDecoder.decode("");
	public static String stopAction = StringDecoder.decode("");
	public static String toggleAction = StringDecoder.decode("");

	private boolean torchOn = false;
	Camera camera = null;
	Timer blinkTimer;
	private final long blinkInterval = 200; //0.2 seconds
	CameraManager cameraManager;
	/**
	 * Set by the stop action; the blink task reads it from its timer thread.
	 */
	private boolean stopRequested;

	public FlashService() {
		super();
	}

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException(StringDecoder.decode(""));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// On API 26 and up the service enters the foreground at once with a bare notification;
		// turnOffTorch removes it again once no blink timer is running.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Notification notification = new Notification.Builder(this)
					.setChannelId(StringDecoder.decode(""))
					.build();
			startForeground(1, notification);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Fetched on every start so that the torch helpers, including those later run by the
		// timer, find it set on API 23 and up.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			cameraManager = getSystemService(CameraManager.class);
		if (intent != null && blinkAction.equals(intent.getAction())) {
			// A second blink request while a timer exists is ignored, so only one timer runs.
			if (blinkTimer == null) {
				blinkTimer = new Timer();
				// The first tick comes after 200 ms and then every 200 ms on the timer's own
				// thread, each tick flipping the torch.
				blinkTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						if (stopRequested && torchOn) {
							turnOffTorch();
						} else {
							toggleTorch();
						}
					}
				}, blinkInterval, blinkInterval);
			}
		} else if (intent != null && stopAction.equals(intent.getAction())) {
			// Cancelling and nulling the timer before turning off is what lets turnOffTorch drop
			// the foreground state.
			stopRequested = true;
			if (blinkTimer != null) {
				blinkTimer.cancel();
				blinkTimer = null;
			}
			if (torchOn) {
				turnOffTorch();
			}
		}else if (intent != null && toggleAction.equals(intent.getAction())) {
			if (!torchOn) {
				turnOnTorch();
			} else {
				turnOffTorch();
			}
		}

		// A sticky restart delivers a null intent, which matches no branch and leaves the torch
		// untouched.
		return START_STICKY;
	}

	private void toggleTorch() {
		if (!torchOn) {
			turnOnTorch();
		} else {
			turnOffTorch();
		}
	}

	@Override
	public void onDestroy() {
		if (camera != null) {
			camera.release();
		}
		cameraManager = null;
		if (blinkTimer != null) {
			blinkTimer.cancel();
		}
		blinkTimer = null;
		super.onDestroy();
	}

	private void turnOffTorch() {
		AnalyticsTracker.trackEvent(Constants.categoryNotificationService, Constants.actionFlashToggle, StringDecoder.decode(""));

		// for Marshmallow and above
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			try {
				// A true extra means the flash is now off; NotifitcationService passes it on as
				// isFlashOff.
				cameraManager.setTorchMode(StringDecoder.decode(""), false);
				torchOn = false;
				Intent intent = new Intent(this, NotifitcationService.class);
				intent.putExtra(NotifitcationService.flashStateExtra, true);
				intent.setAction(StringDecoder.decode(""));
				startService(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		else { // for anything below Marshmallow
			try {
				if (camera != null) {
					camera.stopPreview();
					camera.release();
					camera = null;
					torchOn = false;
				}
			} catch (Exception e) {
			}
		}
		// While a blink timer exists, the service stays in the foreground.
		if (blinkTimer == null) {
			stopForeground(true);
		}
	}

	private void turnOnTorch() {
		AnalyticsTracker.trackEvent(Constants.categoryNotificationService, Constants.actionFlashToggle, StringDecoder.decode(""));

		// for Marshmallow and above
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			try {
				cameraManager.setTorchMode(StringDecoder.decode(""), true);
				torchOn = true;
				Intent intent = new Intent(this, NotifitcationService.class);
				intent.putExtra(NotifitcationService.flashStateExtra, false);
				intent.setAction(StringDecoder.decode(""));
				startService(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		else {// for anything below Marshmallow
			try {
				// The legacy path lights the torch only if a system feature's name equals the
				// decoded constant; the camera is opened once and reused until it is turned off.
				for (FeatureInfo feature : getPackageManager().getSystemAvailableFeatures()) {
					if (StringDecoder.decode("").equals(feature.name)) {
						if (camera == null)
							camera = Camera.open();
						Camera.Parameters params = camera.getParameters();
						params.setFlashMode(StringDecoder.decode(""));
						camera.setParameters(params);
						camera.startPreview();
						torchOn = true;
					}
				}
			} catch (Exception e) {
            }
		}

	}

}
