/*
 * Static helpers for starting mail, store and view intents, reading campaign attribution,
 * formatting durations, dates and distances, and keeping a few values in PrefUtils. Dates pass
 * between methods as strings. getDateByOffset and getToday produce day strings, parseDate turns
 * one back into a Date, and formatDate renders it for display, as StepDatabase.getChartData does
 * for each day. showSilenceDialog saves the user's silence choice in PrefKeys entries and
 * TtsActivity, then opens CommonTrainingActivity and closes the current screen.
 */
package com.health.fit.healthy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.data.PrefKeys;
import com.health.fit.healthy.ui.activity.CommonTrainingActivity;
import com.health.fit.healthy.ui.activity.MainActivity;
import com.health.fit.healthy.ui.base.TtsActivity;
import com.kochava.base.Tracker;
import com.moveplus.officeworkout.fitness.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class AppUtils {

    public static void sendMail(Context ctx, String[] recipients, String subject) {
        // A null context returns quietly, with nothing started.
        if (ctx == null) return;
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(Uri.parse(StringDecoder.decode("")));
        intent.putExtra(StringDecoder.decode(""), recipients);
        intent.putExtra(StringDecoder.decode(""), subject);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking for a handler first means a device with no matching app does nothing instead of
        // throwing.
        if (intent.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(intent);
        }
    }

    public static boolean rateApp(Context ctx) {
        // Passes this app's own package name to openMarket. Returns false for a null context or
        // when both the pinned intent and the fallback fail.
        return ctx != null && AppUtils.openMarket(ctx,ctx.getPackageName());
    }

    // Falls back to a plain view intent when the store app can't be opened.
    public static boolean openMarket(Context ctx, String packageName) {
        if (ctx == null || TextUtils.isEmpty(packageName))
            return false;

        try {
            Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + packageName));
            // setPackage limits the intent to one app. If that app is absent, startActivity throws
            // and the catch takes the fallback path.
            intent.setPackage(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
            return true;
        } catch (Exception ignored) {
            return AppUtils.startUri(ctx, StringDecoder.decode("") + packageName);
        }
    }


    public static boolean startUri(Context ctx, String uri) {
        try {
            // Any exception, such as no app able to handle the uri, becomes false.
            ctx.startActivity(createViewIntent(ctx, uri));
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static Intent createViewIntent(Context ctx, String uri) {
        Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(uri));
        // An Activity can start the new screen in its own task; other contexts need NEW_TASK or
        // the platform refuses the start.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static String getCampaign() {
        try {
            // The attribution text is parsed as JSON. Any exception while reading or parsing it
            // skips to the final default return.
            String attribution = Tracker.getAttribution();
            JSONObject jsonObject = new JSONObject(attribution);
            // The field is returned only when present and non-empty; otherwise a fixed default
            // comes back.
            if (!TextUtils.isEmpty(jsonObject.optString(StringDecoder.decode("")))) {
                return jsonObject.optString(StringDecoder.decode(""));
            }
            return StringDecoder.decode("");
        } catch (Exception ignored) {
        }
        return StringDecoder.decode("");
    }

    public static String formatDuration(long duration) {

        // Milliseconds become whole seconds, and % 3600 drops full hours, e.g. 3,725,000 ms gives
        // 3725 s, then 2 min 5 s.
        long ts = duration / 1000;
        int min = (int) ((ts % 3600) / 60);
        int sec = (int) ((ts % 60) / 1);
        return String.format(Locale.ENGLISH, StringDecoder.decode(""), min, sec);
    }

    public static String formatTimer(long duration) {
        // Uses the same minute and second split as formatDuration, passed to this method's own
        // pattern.
        long ts = duration / 1000;
        int min = (int) ((ts % 3600) / 60);
        int sec = (int) ((ts % 60) / 1);
        return String.format(Locale.ENGLISH, StringDecoder.decode(""), min, sec);
    }

    public static String getDateByOffset(int offset){
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar is lenient by default, so the date rolls across month and year ends. For
        // example, the 2nd with offset -6 lands late in the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + offset);

        Date parseDate;
        try {
            // The date is formatted, parsed and formatted again. If parsing throws, the calendar
            // time is formatted as it is.
            parseDate = format.parse(format.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            parseDate = calendar.getTime();
        }
        Logger.debug(StringDecoder.decode("") + offset + StringDecoder.decode("") + format.format(parseDate));
        return format.format(parseDate);
    }

    public static Date parseDate(String s){
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH);
        try {
            // Returns null when the string doesn't match the pattern.
            return format.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    // An empty day stands for now.
    public static String formatDate(String day){
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH);
        // A non-empty day goes through parseDate, so it has to match parseDate's pattern before it
        // is re-rendered in this method's pattern.
        return format.format(day.equals("") ? new Date(System.currentTimeMillis()) :
                new Date(parseDate(day).getTime()));
    }

    public static void createShortcut(Context context) {
        // A stored flag stops a second shortcut broadcast; the flag is set only after the
        // broadcast has been sent.
        if (PrefUtils.getBoolean(StringDecoder.decode(""), false)) return;
        Intent launchIntent = new Intent(context, MainActivity.class);
        launchIntent.setAction(StringDecoder.decode(""));
        launchIntent.addCategory(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), context.getString(R.string.app_name));
        intent.putExtra(StringDecoder.decode(""), Intent.ShortcutIconResource.fromContext(context, R.mipmap.ic_launcher));
        intent.putExtra(StringDecoder.decode(""), false);
        intent.putExtra(StringDecoder.decode(""), launchIntent);
        context.sendBroadcast(intent);
        PrefUtils.putBoolean(StringDecoder.decode(""), true);
    }

    public static boolean equalsSafe(Object a, Object b) {
        // The same reference, including two nulls, is equal. A null first argument with a non-null
        // second is not equal. Otherwise a.equals(b) decides.
        if (a == b) return true;
        if (a == null) return false;
        return a.equals(b);
    }

    public static void showSilenceDialog(final Context context, final Day day, final boolean isEye) {
        // One event is counted each time the dialog is shown, and each button adds its own event.
        AnalyticsTracker.trackEvent(Constants.silenceCategory, Constants.silenceDialogShown,"");
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.layout_dialog_silence, false).build();
        dialog.getCustomView().findViewById(R.id.positive).setOnClickListener( (v) -> {
            AnalyticsTracker.trackEvent(Constants.silenceCategory, Constants.silenceDialogPositive,"");
            // The positive button turns silence off, the negative one turns it on. Both update
            // TtsActivity and prefs and mark the question as handled.
            PrefUtils.putBoolean(PrefKeys.silenceHandled, true);
            TtsActivity.setSilenceEnabled(false);

            PrefUtils.putBoolean(PrefKeys.silenceEnabled, false);
            // The context must be an Activity, because it is cast right after this call to finish
            // the screen.
            CommonTrainingActivity.start(context, day, isEye, -1);
            ((Activity) context).finish();
        });
        dialog.getCustomView().findViewById(R.id.negative).setOnClickListener( (v) -> {
            AnalyticsTracker.trackEvent(Constants.silenceCategory, Constants.silenceDialogNegative,"");
            PrefUtils.putBoolean(PrefKeys.silenceHandled, true);
            TtsActivity.setSilenceEnabled(true);
            PrefUtils.putBoolean(PrefKeys.silenceEnabled, true);
            CommonTrainingActivity.start(context, day, isEye, -1);
            ((Activity) context).finish();
        });
        dialog.show();
    }

    /**
     * This one key is read by getLastTime and written by recordTime.
     */
    private static String lastTimeKey = StringDecoder.decode("") + long.class;

    public static long getLastTime() {
        return PrefUtils.getLong(lastTimeKey, 0);
    }

    public static void recordTime() {
        PrefUtils.putLong(lastTimeKey, System.currentTimeMillis());
    }

    public static int daysSince() {
        // Integer division truncates, e.g. 36 hours after recordTime gives 1. With nothing
        // recorded the stamp is 0, so the count runs from the epoch.
        return (int) (((System.currentTimeMillis() - getLastTime()) / 1000) / 86400);
    }

    public static String intToString(int val){
        // The int is a code point, so values above 0xFFFF give a surrogate pair of two chars, and
        // invalid code points make Character.toChars throw.
        return new String(Character.toChars(val));
    }

    public static String getToday(){
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH);
        return format.format(d);
    }

    public static String formatDistance(float distance) {
        String str = StringDecoder.decode("");
        // Zero or negative keeps the default string; values under 1000 are cut to a whole number
        // before the suffix.
        if (distance > 0 && distance < 1000) {
            str = (int) distance + StringDecoder.decode("");
        } else if (distance >= 1000) {
            // From 1000 up, the value is divided by 1000 and rounded to one decimal, e.g. 1234
            // gives 1.234, then 12.34 rounds to 12, then 1.2.
            str = Math.round((distance / 1000) * 10) / (float) 10 + StringDecoder.decode("");
        }
        return str;
    }

    public static String formatDistanceDecimal(float distance) {
        String str = StringDecoder.decode("");
        if (distance > 0 && distance < 1000) {
            // The same bands as formatDistance, with two decimals: 5.678 gives 567.8, rounded to
            // 568, then 5.68; 1234 gives 1.23.
            str = Math.round(distance * 100) / (float) 100 + StringDecoder.decode("");
        } else if (distance >= 1000) {
            str = Math.round((distance / 1000) * 100) / (float) 100 + StringDecoder.decode("");
        }
        return str;
    }
}
