package com.talmetec.sdk.api.internal.report;

import android.content.Context;

import com.zendanex.base.util.DeviceInfo;
import com.zendanex.base.util.KeyEncoder;
import com.zendanex.base.util.SessionCipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Report encoders
 */
public class ReportEncoder {

    /**
     * Cipher used to encrypt ad records
     */
    private static SessionCipher cipher;

    /**
     * Record encryption key
     */
    public static byte[] keyBytes;

    /**
     * Flag for initialized
     */
    public static boolean initialized = false;

    /**
     * Flag bean class
     */
    public static class Flags {
        /**
         * record without special type
         */
        public static int TYPE_NONE = 0;

        /**
         * ad related record
         */
        public static int TYPE_AD = 1;

        public static int TYPE_EXTRA = 2;

        public static int TYPE_SHOW = 3;

        /**
         * whether record is compressed
         */
        public boolean compressed = false;

        /**
         * event type of record
         */
        public int type = 0;

        /**
         * Set compressed flag
         * @param isCompressed compressed flag
         */
        public void setCompressed(boolean isCompressed) {
            compressed = isCompressed;
        }

        /**
         * Set event type
         * @param eventTypeFlag event type flag
         */
        public void setType(int eventTypeFlag) {
            type = eventTypeFlag;
        }
    }

    /**
     * Do the initialization of report encoder
     * @param ctx application context
     */
    public static synchronized void init(Context ctx) {
        // Guarded so the key is generated once per process; later calls do nothing, even if key
        // setup failed.
        if (initialized) return;
        initCipher();
        MetaRecordTimer.loadLastRecordTime(ctx);
        initialized = true;
    }

    /**
     * Initialize cipher object and generate key
     */
    public static void initCipher() {
        // On any failure both cipher and keyBytes end up null, and ad records can then be neither
        // encrypted nor given a key.
        try {
            cipher = new SessionCipher();
            cipher.setKeySize(128);
            cipher.generateKey();
            // These bytes are written into the header of every ad record by writeHeader.
            keyBytes = KeyEncoder.encode(cipher.getKey());
        } catch (Exception e) {
            cipher = null;
            keyBytes = null;
        }
    }

    /**
     * Encode an event JSON string to a record byte array, ad events are encrypted
     *
     * @param context         context
     * @param strJson         event string to report
     * @param eventType       event type string
     * @return byte array if encoded else null
     */
    public static byte[] encodeRecord(
            Context context,
            String strJson,
            String eventType) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();

            // Ad events are encrypted and length-prefixed; other events become plain UTF-8 lines.
            // A null return makes send stop.
            if (isAdEvent(eventType)) {
                os.write(encodeLineWithKey(strJson, eventType));
            } else {
                os.write(encodeLine(strJson));
            }

            byte[] arr = os.toByteArray();
            os.close();
            return arr;

        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * Appends a newline so records are line-delimited; the catch cannot trigger because every Java
     * runtime supports UTF-8.
     */
    public static byte[] encodeLine(final String line) {
        try {
            return (line + "\n").getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Encrypt a line and prefix it with its length
     */
    public static byte[] encodeLineWithKey(final String line, String eventType) {
        try {
            byte[] content = (line + "\n").getBytes("UTF8");
            byte[] ciphartext = cipher.encrypt(content);
            // The cast keeps 16 bits: lengths from 32768 to 65535 turn negative and are rejected
            // below.
            short contentLength = (short) ciphartext.length;
            if (contentLength < 0) {
                return null;
            }
            // Big-endian 2-byte length, then the ciphertext: 48 bytes of ciphertext give 00 30
            // followed by those 48 bytes, 50 in all.
            ByteBuffer buffer = ByteBuffer.wrap(new byte[2 + contentLength]);
            buffer.putShort(contentLength);
            buffer.put(ciphartext);
            return buffer.array();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Checks whether should record this event
     * @param context context
     * @param eventType event type
     * @return flag of should record
     */
    public static boolean shouldReport(Context context, String eventType) {
        // Returns true for every type, so send never stops at this check.
        if (eventType.equals("error")) {
            return true;
        }
        return true;
    }

    /**
     * Write record's header to stream, meta are stored as length-prefixed bytes
     * @param outputStream         output stream
     * @param deviceid             device id of app
     * @param eventType             event type of this record
     * @param context              Context
     * @return whether write succeeded
     */
    public static boolean writeHeader(ByteArrayOutputStream outputStream,
                                      String deviceid,
                                      String eventType,
                                      Context context) {
        try {
            // A null device id is written as a zero-length field.
            if (deviceid == null) {
                deviceid = "";
            }

            final byte[] versionBuf = ReportSender.KOALA_VERSION.getBytes("UTF8");

            final byte[] deviceTypeBuf =
                    DeviceInfo.getDeviceType(context).getBytes("UTF8");

            final byte[] appidBuf = deviceid.getBytes("UTF8");
            final byte[] packageNameBuf = DeviceInfo.getPackageName(context).getBytes("UTF8");
            // Each field is a signed big-endian short length followed by its bytes; the version
            // "1.0.0" takes 2 + 5 = 7 bytes.
            int bufferLength = 2 + versionBuf.length +
                    2 + deviceTypeBuf.length +
                    2 + appidBuf.length +
                    2 + packageNameBuf.length;

            // Only ad records carry the key as a fifth field; the size computed here and the
            // writes below must use the same check.
            if (isAdEvent(eventType)) {
                bufferLength += 2;
                bufferLength += keyBytes.length;
            }

            ByteBuffer buffer = ByteBuffer.wrap(new byte[bufferLength]);

            buffer.putShort((short) versionBuf.length);
            buffer.put(versionBuf);

            buffer.putShort((short) deviceTypeBuf.length);
            buffer.put(deviceTypeBuf);

            buffer.putShort((short) appidBuf.length);
            buffer.put(appidBuf);

            buffer.putShort((short) packageNameBuf.length);
            buffer.put(packageNameBuf);

            if (isAdEvent(eventType)) {
                buffer.putShort((short) keyBytes.length);
                buffer.put(keyBytes);
            }

            byte[] headerBuf = buffer.array();

            // Any exception, including a null key for an ad event, makes this return false, and
            // send stops.
            outputStream.write(headerBuf);
        } catch (Exception e) {
            return false;
        }

        return true;
    }


    /**
     * Write record flag to stream
     * @param outputStream  output stream
     * @param flags record flags
     * @return whether write succeeded
     */
    public static boolean writeFlags(ByteArrayOutputStream outputStream, Flags flags) {
        try {

            // Exactly two bytes: 1 or 0 for compression, then the type cut to its low byte.
            outputStream.write(new byte[]{
                    (byte) (flags.compressed ? 1 : 0),
                    (byte) flags.type});

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Check whether event is an ad related event
     * @param type event type
     * @return check result
     */
    public static boolean isAdEvent(String type) {
        // This list alone decides encryption, the key in the header, TYPE_AD and skipping
        // compression. It is kept apart from the ad_ tags in toTypeTag, so ad_show_image or
        // ad_tracker go out as plain, compressible records.
        if ("ad_meta".equals(type)
                  || "ad_show".equals(type)
                  || "ad_click".equals(type)
                  || "ad_runningprocess".equals(type)
                  || "ad_userinfo".equals(type)
                  || "ad_load".equals(type)
                  || "ad_page_enter".equals(type)
                  || "ad_page_exit".equals(type)
                  || "ad_installpkg".equals(type)
                  || "ad_location".equals(type)
                  || "ad_kikaAppInfo".equals(type)
                  || "ad_live".equals(type)
                  || "ad_event".equals(type)) {
            return true;
        } else {
            return false;
        }
    }
}
