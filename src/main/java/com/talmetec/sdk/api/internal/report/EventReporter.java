package com.talmetec.sdk.api.internal.report;

import android.content.Context;
import android.text.TextUtils;

import com.talmetec.sdk.api.EventData;
import com.talmetec.sdk.api.internal.Logger;
import com.zendanex.base.util.DeviceInfo;
import com.zendanex.base.util.MainThread;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event reporter class
 */
public class EventReporter {

    /**
     * Send a event to server
     * @param context application context
     * @param data event data
     */
    public static void report(Context context, EventData data) {

        // A null or empty type is logged and dropped; data itself must not be null.
        if (TextUtils.isEmpty(data.getEventType())) {
            Logger.logError("can't report data without event type");
            return;
        }

        // Given the parameter mapping, the JSON gets oid = ad id, adid = empty string and ttp =
        // event type.
        enqueue(context, data.getEventType(), data.getAdId(),
                "", data.getEventType(), data.getExtra());
    }

    /**
     * Send a event to event queue
     * @param context application context
     * @param eventType event type
     * @param oid value reported as oid
     * @param adid value reported as adid
     * @param ttp value reported as ttp
     * @param extras extra info map
     */
    public static void enqueue(final Context context,
                               final String eventType,
                               String oid,
                               String adid,
                               String ttp,
                               Map<String, String> extras) {

        // Runs on the caller's thread before queuing, so the key exists before writeHeader needs
        // it.
        ReportEncoder.init(context);

        // Built now, so ts records the enqueue time, not the send time.
        final String json = buildJson(context, oid, adid, ttp, extras);

        final Runnable r = new Runnable() {
            @Override
            public void run() {
                // Any exception while sending is swallowed, and the event is dropped without a
                // log.
                try {
                    ReportSender.send(context, json, eventType);
                } catch (Exception ex) {
                }
            }
        };

        // Every send runs on the handler returned by MainThread.getHandler, in posting order.
        MainThread.getHandler().post(r);
    }

    /**
     * Build event data in json format
     * @param context application context
     * @param oid value reported as oid
     * @param adid value reported as adid
     * @param ttp value reported as ttp
     * @param extras extra info map
     * @return json representation of event
     */
    private static String buildJson(Context context, final String oid,
                                    final String adid,
                                    final String ttp,
                                    Map<String, String> extras) {
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("oid", oid);
            eventJson.put("adid", adid);
            eventJson.put("ttp", ttp);

            // A null map is replaced; a caller's map gets the default keys written into it.
            if (extras == null) {
                extras = new HashMap<>();
            }

            // Defaults fill only keys that are absent or null, so values from the caller take
            // precedence.
            if (extras.get("sdk_version") == null) {
                extras.put("sdk_version", SdkInfo.getSdkVersion());
            }

            if (extras.get("gaid") == null) {
                extras.put("gaid", DeviceInfo.getGaid(context));
            }

            if (extras.get("aid") == null) {
                extras.put("aid", DeviceInfo.getAndroidId(context));
            }

            if (extras.get("os") == null) {
                extras.put("os", DeviceInfo.getOsVersion(context));
            }

            if (extras.get("mf") == null) {
                extras.put("mf", DeviceInfo.getManufacturer());
            }

            if (extras.get("model") == null) {
                extras.put("model", DeviceInfo.getModel());
            }

            JSONObject extraJSON = new JSONObject();
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                extraJSON.put(entry.getKey(), entry.getValue());
            }

            eventJson.put("extra", extraJSON);

            final long nowTs = System.currentTimeMillis();
            eventJson.put("ts", nowTs);

            return eventJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
