/*
 * Sends one POST of raw bytes and reports the HTTP status code, with -1 standing for any I/O
 * failure instead of an exception.
 */
package com.zendanex.base.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a binary body; the type tag ("type=...", may be null) and the package go in the query.
 */
public class HttpUtil {

    public static int post(String url, String packageName, String type, byte[] body) {
        HttpURLConnection conn = null;
        try {
            // The type tag goes in as given and only the package is encoded: type "a=b" and
            // package "x y" give "a=b&pkg=x+y".
            String query = (type == null ? "" : type + "&") + "pkg=" + URLEncoder.encode(packageName, "UTF-8");
            conn = (HttpURLConnection) new URL(url + "?" + query).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            // Fixed-length mode sends a Content-Length of body.length and streams without
            // buffering, so exactly that many bytes must be written.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream os = conn.getOutputStream();
            os.write(body);
            os.close();
            return conn.getResponseCode();
        } catch (IOException e) {
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
