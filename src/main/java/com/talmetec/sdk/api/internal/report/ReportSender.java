package com.talmetec.sdk.api.internal.report;

import android.content.Context;

import com.zendanex.base.util.Compressor;
import com.zendanex.base.util.DeviceInfo;
import com.zendanex.base.util.HttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Builds one request per event: two flag bytes, then header plus record, compressed for large
 * non-ad bodies, and posts it to URL.
 */
public class ReportSender {

    public static final String URL = "https://collector.example/log/receive";

    /**
     * The collector can't be reached from here: this system property points sends elsewhere
     * (a server on this machine for runs and tests); unset, URL is used.
     */
    public static final String URL_PROPERTY = "talmetec.collector.url";

    /**
     * Written as the first header field; this is separate from SdkInfo.getSdkVersion.
     */
    public static final String KOALA_VERSION = "1.0.0";

    public static void send(final Context context, final String strJson, final String eventType) {
        // A null JSON string, as buildJson returns on failure, ends the call before anything is
        // encoded.
        if (null == strJson) return;

        final ReportEncoder.Flags flags = new ReportEncoder.Flags();
        flags.setCompressed(false);
        flags.setType(ReportEncoder.Flags.TYPE_NONE);

        if (ReportEncoder.isAdEvent(eventType)) {
            flags.setType(ReportEncoder.Flags.TYPE_AD);
        }

        byte[] recordBytes = ReportEncoder.encodeRecord(context, strJson,
                                                        eventType);
        if (null == recordBytes) return;

        // 32767 is the largest value a signed short holds, matching the 2-byte length fields of
        // the record format.
        final int MAX_RECORD_LENGTH = Short.MAX_VALUE;
        if (recordBytes.length > MAX_RECORD_LENGTH) return;

        if (!ReportEncoder.shouldReport(context, eventType)) {
            if ("ad_runningprocess".equals(eventType)) {
                return;
            }
            return;
        }

        final byte[] buffer = recordBytes.clone();
        ByteArrayOutputStream tmpOutputStream = new ByteArrayOutputStream();
        if (!ReportEncoder
                   .writeHeader(tmpOutputStream, null,
                                eventType, context)) {
            return;
        }

        // The 150-byte test covers header plus record; ad bodies are never compressed, whatever
        // their size.
        final int BODY_MAX_THRESHOLD = 150;
        try {
            tmpOutputStream.write(buffer);
            byte[] bodyBytes = tmpOutputStream.toByteArray();
            if (bodyBytes.length > BODY_MAX_THRESHOLD && !ReportEncoder.isAdEvent(eventType)) {
                bodyBytes = Compressor.compress(bodyBytes);
                flags.setCompressed(true);
            }

            // A fresh stream, so the two flag bytes come first and stay uncompressed once the
            // compressed flag is known.
            tmpOutputStream = new ByteArrayOutputStream();
            if (!ReportEncoder.writeFlags(tmpOutputStream, flags)) {
                return;
            }

            tmpOutputStream.write(bodyBytes);
        } catch (IOException ex) {
            return;
        }

        final byte[] requestBodyBytes = tmpOutputStream.toByteArray();

        String type = toTypeTag(eventType);

        int resCode = HttpUtil.post(System.getProperty(URL_PROPERTY, URL), DeviceInfo.getPackageName(context), type, requestBodyBytes);
        // A non-200 response ends the call; the record is neither kept nor retried.
        if (resCode != HttpURLConnection.HTTP_OK) {
            if ("ad_runningprocess".equals(eventType)) {
                return;
            }

            return;
        }
    }

    /**
     * Event types not listed give null, which is passed to HttpUtil.post as the type.
     */
    public static String toTypeTag(String eventType) {
        String type = null;
        switch(eventType) {
            case "error":
                type = "type=error";
                break;
            case "error_preload":
                type = "type=preloaderror";
                break;
            case "ad_show":
                type = "type=adshow";
                break;
            case "ad_show_image":
                type = "type=adshowimage";
                break;
            case "ad_click":
                type = "type=adclick";
                break;
            case "ad_tracker":
                type = "type=adtracker";
                break;
            case "ad_getadresource":
                type = "type=adgetadresource";
                break;
            case "ad_install":
                type = "type=adinstall";
                break;
            case "ad_getadresource_timeused":
                type = "type=adgetadresourcetimeused";
                break;
            case "ad_meta":
                type = "type=admeta";
                break;
            case "ad_runningprocess":
                type = "type=adrunningprocess";
                break;
            case "ad_userinfo":
                type = "type=aduserinfo";
                break;
            case "ad_load":
                type = "type=adLoad";
                break;
            case "ad_page_enter":
                type = "type=adPageEnter";
                break;
            case "ad_page_exit":
                type = "type=adPageExit";
                break;
            case "ad_installpkg":
                type = "type=adintallpkg";
                break;
            case "ad_location":
                type = "type=aduserloc";
                break;
            case "ad_kikaAppInfo":
                type = "type=adAppInfo";
                break;
            case "ad_live":
                type = "type=adLive";
                break;
            case "ad_event":
                type = "type=adEvent";
                break;
            case "product_adclick":
                type = "type=product_adclick";
                break;
            case "product_adshow":
                type = "type=product_adshow";
                break;
            case "product_adrequest":
                type = "type=product_adrequest";
                break;
            case "product_adopen":
                type = "type=product_opened";
                break;
        }
        return type;
    }
}
