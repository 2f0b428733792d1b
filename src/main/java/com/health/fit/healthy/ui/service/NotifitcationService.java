/*
 * Keeps an ongoing foreground notification showing today's steps, distance and a calorie figure
 * with a flash button, and posts one-off fit, eye and step-detail reminders on request. onCreate
 * sets up the channel, two broadcast receivers, the step notification, StepService and a partial
 * wake lock. onStartCommand then dispatches on four actions to update or post notifications.
 * FlashService reports torch changes back through the flash action, and flashOff remembers the
 * last state so that a plain refresh redraws the same icon. The eye reminder position is stored in
 * preferences, so the rotation continues across restarts.
 */
package com.health.fit.healthy.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.widget.RemoteViews;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.bean.step.StepData;
import com.health.fit.healthy.data.PrefKeys;
import com.health.fit.healthy.db.StepDatabase;
import com.health.fit.healthy.utils.AppUtils;
import com.health.fit.healthy.utils.Logger;
import com.health.fit.healthy.utils.PrefUtils;
import com.health.fit.healthy.ui.activity.EyeActionListActivity;
import com.health.fit.healthy.ui.activity.MainActivity;
import com.health.fit.healthy.ui.activity.Project21Activity;
import com.health.fit.healthy.ui.activity.StepDetailActivity;
import com.health.fit.healthy.ui.receiver.ReminderReceiver;
import com.health.fit.healthy.ui.receiver.UserActionReceiver;
import com.moveplus.officeworkout.fitness.R;

import java.util.List;

public class NotifitcationService extends Service {
	/**
	 * Id of the ongoing step notification, used both for startForeground and for later notify
	 * calls.
	 */
	private int foregroundId = 1200;
	private int mainRequestCode = 1400;
	/**
	 * Static, so all instances share it; it is pre-incremented before each one-off reminder,
	 * giving 1126, 1127 and so on, so each reminder gets its own PendingIntent instead of updating
	 * the extras of the previous one.
	 */
	private static int requestCodeCounter = 1125;
	public static String openedFromNotifyExtra = StringDecoder.decode("");
	public static String flashStateExtra = StringDecoder.decode("");
	public static String titleExtra = StringDecoder.decode("");
	public static String contentExtra = StringDecoder.decode("");

	NotificationManager notificationManager;
	Notification notification;
	RemoteViews remoteViews;
	BroadcastReceiver screenReceiver;
	BroadcastReceiver userActionReceiver = new UserActionReceiver();
	PowerManager.WakeLock wakeLock;
	/**
	 * Position in the five-message eye reminder rotation, reloaded from preferences on each start
	 * command.
	 */
	private int eyeActionIndex = 0;
	/**
	 * Last flash state passed to updateStepNotification; true means the torch is off, which is
	 * also the starting icon.
	 */
	private boolean flashOff = true;

	public NotifitcationService() {
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.info(StringDecoder.decode(""));
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// A time-based id in the range 1 to 10000; for example, a clock ending in 12345 ms
			// gives 2346. updateStepNotification later calls startForeground again with
			// foregroundId.
			int flashNotificationId = (int) (System.currentTimeMillis() % 10000L) + 1;
			NotificationChannel notificationChannel = new NotificationChannel(
					StringDecoder.decode(""),
					getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
			notificationChannel.enableLights(false);
			notificationChannel.enableVibration(false);
			notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			notificationChannel.setDescription(getResources().getString(R.string.slogan));
			notificationManager.createNotificationChannel(notificationChannel);
			Notification notification = new Notification.Builder(this)
					.setChannelId(StringDecoder.decode(""))
					.build();
			startForeground(flashNotificationId, notification);
		}
		screenReceiver = new ReminderReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction(StringDecoder.decode(""));
		filter.addAction(StringDecoder.decode(""));
		filter.addAction(StringDecoder.decode(""));

		// Both receivers get the same filter, so each of the three actions reaches both of them;
		// onDestroy unregisters both.
		registerReceiver(screenReceiver, filter);
		registerReceiver(userActionReceiver, filter);
		// The step notification starts with the flash-off icon.
		updateStepNotification(true);
		// A failure to start StepService is only logged and does not stop this service.
		try {
			startService(new Intent(this, StepService.class));
		} catch (Exception e) {
			Logger.info(e.getMessage());
		}
		acquireWakeLock();
	}

	/**
	 * to keep the device in wake lock status
	 */
	public void acquireWakeLock() {
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Releasing first means a repeated call does not leave an earlier held lock behind in this
		// field.
		releaseWakeLock();
		if (powerManager != null) {
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, StringDecoder.decode(""));
			wakeLock.acquire();
		}
	}


	public void releaseWakeLock() {
		if (wakeLock == null) {
			return;
		}
		// A lock that is no longer held keeps its reference; only a held lock is released and
		// cleared.
		if (wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart passes a null intent, and nothing is done with it.
		if (intent == null) {
			return START_STICKY;
		}
		eyeActionIndex = PrefUtils.getInt(StringDecoder.decode("") + NotifitcationService.class.getName(), 0);
		if (StringDecoder.decode("").equals(intent.getAction())) {
			Logger.info(StringDecoder.decode("") + intent);
			// Without the id extra the reminder is dropped, so the -1 default below only applies
			// if the extra is present but not an int.
			if (!intent.hasExtra(ReminderReceiver.extraId)) {
				return START_STICKY;
			}
			int id = intent.getIntExtra(ReminderReceiver.extraId, -1);
			// Id 0 is the fit reminder, chosen by the time since the stored last-step time: 72
			// hours or more picks the third message, 48 hours or more the second, and otherwise
			// the first. With no stored time the default is now, so the elapsed time is about 0
			// and the first message is shown; a value stored 50 hours ago gives the second.
			if (id == 0) {

				if (System.currentTimeMillis() - PrefUtils.getLong(PrefKeys.lastStepKey + id, System.currentTimeMillis()) >= 259200000L) {
					AnalyticsTracker.trackEvent(Constants.categoryNotificationService, Constants.actionFitReminderShown, StringDecoder.decode(""));
					showNotification(getResources().getString(R.string.notification_fit_24_3_content), getResources().getString(R.string.notification_fit_24_3_title), R.mipmap.ic_launcher);
				} else if (System.currentTimeMillis() - PrefUtils.getLong(PrefKeys.lastStepKey + id, System.currentTimeMillis()) >= 172800000L) {
					AnalyticsTracker.trackEvent(Constants.categoryNotificationService, Constants.actionFitReminderShown, StringDecoder.decode(""));
					showNotification(getResources().getString(R.string.notification_fit_24_2_content), getResources().getString(R.string.notification_fit_24_2_title), R.mipmap.ic_launcher);
				} else {
					showNotification(getResources().getString(R.string.notification_fit_24_content), getResources().getString(R.string.notification_fit_24_title), R.mipmap.ic_launcher);
					AnalyticsTracker.trackEvent(Constants.categoryNotificationService, Constants.actionFitReminderShown, StringDecoder.decode(""));
				}
			} else {
				// Any other id shows an eye reminder, cycling through five messages by the index
				// modulo 5, so a stored index of 7 shows the third. The empty string goes in as
				// the content and the message as the title.
				if (eyeActionIndex % 5 == 0) {
					AnalyticsTracker.trackEvent(Constants.categoryNotificationService, Constants.actionEyeReminderShown, StringDecoder.decode(""));
					showEyeNotification("", getResources().getString(R.string.notification_eye_1), R.mipmap.notify_emoji_1);
				} else if (eyeActionIndex % 5 == 1) {
					AnalyticsTracker.trackEvent(Constants.categoryNotificationService, Constants.actionEyeReminderShown, StringDecoder.decode(""));
					showEyeNotification("", getResources().getString(R.string.notification_eye_2), R.mipmap.notify_emoji_2);
				} else if (eyeActionIndex % 5 == 2) {
					AnalyticsTracker.trackEvent(Constants.categoryNotificationService, Constants.actionEyeReminderShown, StringDecoder.decode(""));
					showEyeNotification("", getResources().getString(R.string.notification_eye_3), R.mipmap.notify_emoji_3);
				} else if (eyeActionIndex % 5 == 3) {
					AnalyticsTracker.trackEvent(Constants.categoryNotificationService, Constants.actionEyeReminderShown, StringDecoder.decode(""));
					showEyeNotification("", getResources().getString(R.string.notification_eye_4), R.mipmap.notify_emoji_4);
				} else if (eyeActionIndex % 5 == 4) {
					AnalyticsTracker.trackEvent(Constants.categoryNotificationService, Constants.actionEyeReminderShown, StringDecoder.decode(""));
					showEyeNotification("", getResources().getString(R.string.notification_eye_5), R.mipmap.notify_emoji_5);
				}
				// The advanced index is saved so that the next eye reminder shows the following
				// message.
				eyeActionIndex++;
				PrefUtils.putInt(StringDecoder.decode("") + NotifitcationService.class.getName(), eyeActionIndex);
			}
		} else if (StringDecoder.decode("").equals(intent.getAction())) {
			Logger.info(StringDecoder.decode("") + intent);
			if (!intent.hasExtra(flashStateExtra)) {
				return START_STICKY;
			}
			// True means the flash is off, matching what FlashService sends after turning the
			// torch off.
			boolean state = intent.getBooleanExtra(flashStateExtra, false);
			updateStepNotification(state);
		} else if (StringDecoder.decode("").equals(intent.getAction())) {
			// Both the title and content extras are required; sendNotification supplies them.
			if (!intent.hasExtra(titleExtra)) {
				return START_STICKY;
			}
			if (!intent.hasExtra(contentExtra)) {
				return START_STICKY;
			}
			String title = intent.getStringExtra(titleExtra);
			String content = intent.getStringExtra(contentExtra);
			showStepDetailNotification(title, content);
		} else if (StringDecoder.decode("").equals(intent.getAction())) {
			// Redraws the step numbers while keeping the last flash icon.
			refreshStepNotification();
		}
		return START_STICKY;
	}

	/**
	 * to show notification when active users to use application
	 *
	 * @param content
	 * @param title
	 * @param resId
	 */
	private void showNotification(String content, String title, int resId) {
		Intent intent = new Intent(this, Project21Activity.class);
		intent.putExtra(openedFromNotifyExtra, true);
		// Opens Project21Activity with the opened-from-notification flag set.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, ++requestCodeCounter, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(this)
				.setContentIntent(pendingIntent)
				.setSmallIcon(resId)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
				.setAutoCancel(true)
				.setContentTitle(title)
				.setContentText(content);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId(StringDecoder.decode(""));
		}
		Notification notification = builder.build();
		// The manager is normally set in onCreate; if it is null here it is fetched again and, on
		// API 26 and up, the channel is recreated. If it is still null, the reminder is dropped.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
			if (notificationManager == null) {
				return;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel notificationChannel = new NotificationChannel(
						StringDecoder.decode(""),
						getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
				notificationChannel.enableVibration(false);
				notificationChannel.enableLights(false);
				notificationChannel.setDescription(getResources().getString(R.string.slogan));
				notificationManager.createNotificationChannel(notificationChannel);
			}
		}
		// A fixed id means a new fit reminder replaces any earlier one still shown; eye and
		// step-detail reminders use 1320 and 1321, so the three kinds do not overwrite each other.
		notificationManager.notify(1319, notification);
	}

	/**
	 * to show notification to eye reminder
	 *
	 * @param content
	 * @param title
	 * @param resId
	 */
	private void showEyeNotification(String content, String title, int resId) {
		Intent intent = new Intent(this, EyeActionListActivity.class);
		intent.putExtra(openedFromNotifyExtra, true);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, ++requestCodeCounter, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(this)
				.setContentIntent(pendingIntent)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), resId))
				.setAutoCancel(true)
				.setContentTitle(title)
				.setContentText(content);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId(StringDecoder.decode(""));
		}

		Notification notification = builder.build();
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
			if (notificationManager == null) {
				return;
			}
			// Unlike the other reminders, this fallback channel is created with high importance.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

				NotificationChannel notificationChannel = new NotificationChannel(
						StringDecoder.decode(""),
						getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
				notificationChannel.enableVibration(false);
				notificationChannel.enableLights(false);
				notificationChannel.setDescription(getResources().getString(R.string.slogan));
				notificationManager.createNotificationChannel(notificationChannel);
			}
		}
		notificationManager.notify(1320, notification);
	}

	/**
	 * to show notification reminder
	 *
	 * @param title
	 * @param content
	 */
	private void showStepDetailNotification(String title, String content) {
		// Opens StepDetailActivity and posts under id 1321, so a newer detail reminder replaces an
		// older one.
		Logger.info(title + " " + content);
		Intent intent = new Intent(this, StepDetailActivity.class);
		intent.putExtra(openedFromNotifyExtra, true);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, ++requestCodeCounter, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(this)
				.setContentIntent(pendingIntent)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
				.setAutoCancel(true)
				.setContentTitle(title)
				.setContentText(content);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId(StringDecoder.decode(""));
		}
		Notification notification = builder.build();
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
			if (notificationManager == null) {
				return;
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel notificationChannel = new NotificationChannel(
						StringDecoder.decode(""),
						getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableVibration(false);
				notificationChannel.enableLights(false);
                notificationChannel.setDescription(getResources().getString(R.string.slogan));
				notificationManager.createNotificationChannel(notificationChannel);
			}
		}
		notificationManager.notify(1321, notification);
	}

	private void refreshStepNotification() {
		updateStepNotification(flashOff);
	}

	private void updateStepNotification(boolean isFlashOff) {
		flashOff = isFlashOff;
		// Sums every StepData row for today; an empty list leaves steps and distance at 0.
		List<StepData> list = StepDatabase.getInstance().queryByDate(AppUtils.getToday());
		int step = 0;
		float distance = 0;
		for (StepData data : list) {
			step += data.getStep();
			distance += data.getDistance();
		}
		// The first call builds the views, click targets and notification and enters the
		// foreground; later calls only update the same views and re-post the stored notification.
		if (remoteViews == null) {
			remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notify);
			Intent stepIntent = new Intent(this, StepDetailActivity.class);
			stepIntent.setAction(StringDecoder.decode(""));
			// Request codes 1 to 4 give the four click targets separate PendingIntents.
			PendingIntent stepPendingIntent = PendingIntent.getActivity(this, 1, stepIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(R.id.step_container, stepPendingIntent);
			Intent kcalIntent = new Intent(this, StepDetailActivity.class);
			kcalIntent.setAction(StringDecoder.decode(""));
			PendingIntent kcalPendingIntent = PendingIntent.getActivity(this, 2, kcalIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(R.id.kcal_container, kcalPendingIntent);
			Intent distanceIntent = new Intent(this, StepDetailActivity.class);
			distanceIntent.setAction(StringDecoder.decode(""));
			PendingIntent distancePendingIntent = PendingIntent.getActivity(this, 3, distanceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(R.id.distance_container, distancePendingIntent);
			// The flash button starts FlashService with toggleAction, and FlashService then
			// reports the new state back through the flash action.
			Intent flashIntent = new Intent(this, FlashService.class);
			flashIntent.setAction(FlashService.toggleAction);
			PendingIntent flashPendingIntent = PendingIntent.getService(this, 4, flashIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(R.id.flash_container, flashPendingIntent);
			if (isFlashOff) {
				remoteViews.setImageViewResource(R.id.flash_image_iv, R.mipmap.notifi_off);
			} else {
				remoteViews.setImageViewResource(R.id.flash_image_iv, R.mipmap.notifi_on);
			}
			remoteViews.setTextViewText(R.id.step_count, step + "");
			remoteViews.setTextViewText(R.id.distance, AppUtils.formatDistance(distance));
			// The calorie figure is steps times 0.02, so 5000 steps shows 100.
			remoteViews.setTextViewText(R.id.kcal, AppUtils.formatDistanceDecimal(step * 0.02F));
			Intent intent = new Intent(this, MainActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, mainRequestCode, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			Notification.Builder builder = new Notification.Builder(this)
					.setContent(remoteViews)
					.setContentIntent(pendingIntent)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setOngoing(true)
					.setAutoCancel(false)
					.setOnlyAlertOnce(true)
					.setPriority(Notification.PRIORITY_MAX);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				builder.setChannelId(StringDecoder.decode(""));
			}
			notification = builder.build();
			// The same views also serve as the expanded layout.
			notification.bigContentView = remoteViews;
			if (notificationManager == null) {
				notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
				if (notificationManager == null) {
					return;
				}
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel notificationChannel = new NotificationChannel(
						StringDecoder.decode(""),
						getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableVibration(false);
				notificationChannel.enableLights(false);
                notificationChannel.setDescription(getResources().getString(R.string.slogan));
				notificationManager.createNotificationChannel(notificationChannel);
			}
			// Makes this notification the service's foreground notification under foregroundId.
			startForeground(foregroundId, notification);
		} else {
			if (isFlashOff) {
				remoteViews.setImageViewResource(R.id.flash_image_iv, R.mipmap.notifi_off);
			} else {
				remoteViews.setImageViewResource(R.id.flash_image_iv, R.mipmap.notifi_on);
			}
			remoteViews.setTextViewText(R.id.step_count, step + "");
			remoteViews.setTextViewText(R.id.distance, AppUtils.formatDistance(distance));
			remoteViews.setTextViewText(R.id.kcal, AppUtils.formatDistanceDecimal(step * 0.02F));
			if (notificationManager == null) {
				notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
				if (notificationManager == null) {
					return;
				}
			}
			// Re-posting the stored notification under the same id pushes the changed views, and
			// FLAG_NO_CLEAR keeps a clear-all from removing it.
			notification.flags |= Notification.FLAG_NO_CLEAR;
			notificationManager.notify(foregroundId, notification);
		}

	}

	@Override
	public void onDestroy() {
		// Undoes the two registerReceiver calls and the wake lock from onCreate.
		unregisterReceiver(screenReceiver);
		unregisterReceiver(userActionReceiver);
		releaseWakeLock();
		super.onDestroy();
	}

	/**
	 * Lets other code post a step-detail reminder; the action set here must be the one
	 * onStartCommand checks before it reads titleExtra and contentExtra.
	 */
	public static void sendNotification(Context context, String title, String content) {
		Intent intent = new Intent(context, NotifitcationService.class);
		intent.putExtra(NotifitcationService.titleExtra, title);
		intent.putExtra(NotifitcationService.contentExtra, content);
		intent.setAction(StringDecoder.decode(""));
		context.startService(intent);
	}
}
