/*
 * Checks end to end that AnalyticsFacade posts reported events to a loopback HTTP server, reached
 * through the ReportSender URL system property, and decodes each body by hand. setUp starts the
 * server and sets the property before it initializes the facade, so reports go to the test URL.
 * tearDown clears the property and stops the server. The server handler queues each post's raw
 * query and body, and the test takes them in order with timed polls while it waits for them to
 * arrive. The helpers field and readHeader read the length-prefixed fields that each body's header
 * carries.
 */
package com.talmetec.sdk.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.sun.net.httpserver.HttpServer;
import com.talmetec.sdk.api.internal.report.ReportSender;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsFacadeTest {

    private HttpServer server;
    /**
     * Each entry is {raw query string, body bytes}. The server handler fills it and the test
     * drains it with blocking polls.
     */
    private final LinkedBlockingQueue<Object[]> posts = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below to build the URL; backlog
        // 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/log/receive", exchange -> {
            posts.add(new Object[]{exchange.getRequestURI().getRawQuery(), readAll(exchange.getRequestBody())});
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty(ReportSender.URL_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/log/receive");
        AnalyticsFacade.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty(ReportSender.URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void reportSendsEncodedRecords() throws Exception {
        AnalyticsFacade.report(new EventData.Builder().withEventType("").build());
        HashMap<String, String> extra = new HashMap<>();
        extra.put("placement", "home");
        AnalyticsFacade.report(new EventData.Builder().withEventType("ad_show").withAdId("home_banner").withExtra(extra).build());
        AnalyticsFacade.report(new EventData.Builder().withEventType("error").build());

        // The event without a type sent nothing: the first post is the ad event, encrypted, uncompressed.
        Object[] ad = posts.poll(30, TimeUnit.SECONDS);
        assertEquals("type=adshow&pkg=com.moveplus.officeworkout.fitness", ad[0]);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream((byte[]) ad[1]));
        // The first byte is the compression flag and the second the encryption flag; compare the
        // {1, 0} of the gzipped plain post below.
        assertEquals(0, in.readByte());
        assertEquals(1, in.readByte());
        readHeader(in);
        // After the header come exactly two fields, the Base64 AES key and then the record; the -1
        // read checks that nothing follows.
        byte[] key = Base64.decode(field(in), Base64.NO_WRAP);
        byte[] record = field(in);
        assertEquals(-1, in.read());
        // The record's first 16 bytes are the CBC IV and the rest is the PKCS5-padded ciphertext.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(Arrays.copyOf(record, 16)));
        String line = new String(cipher.doFinal(Arrays.copyOfRange(record, 16, record.length)), "UTF-8");
        // Each record is one JSON line ending in a newline.
        assertTrue(line.endsWith("\n"));
        JSONObject json = new JSONObject(line);
        // Event fields go out under short keys: ttp holds the type and oid the ad id. The SDK adds
        // sdk_version into extra beside the caller's entries.
        assertEquals("ad_show", json.getString("ttp"));
        assertEquals("home_banner", json.getString("oid"));
        assertEquals("home", json.getJSONObject("extra").getString("placement"));
        assertEquals("1.0.0", json.getJSONObject("extra").getString("sdk_version"));

        // A plain event past 150 bytes is gzipped after the flags, with no key in its header.
        Object[] error = posts.poll(30, TimeUnit.SECONDS);
        assertEquals("type=error&pkg=com.moveplus.officeworkout.fitness", error[0]);
        byte[] body = (byte[]) error[1];
        assertArrayEquals(new byte[]{1, 0}, Arrays.copyOf(body, 2));
        in = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(body, 2, body.length - 2)));
        readHeader(in);
        json = new JSONObject(new String(readAll(in), "UTF-8"));
        assertEquals("error", json.getString("ttp"));
        // A half-second empty poll shows that no third post was queued.
        assertNull(posts.poll(500, TimeUnit.MILLISECONDS));
    }

    /**
     * The header fields come in this order: SDK version, "phone", an empty field and the package
     * name.
     */
    private static void readHeader(DataInputStream in) throws Exception {
        assertEquals("1.0.0", new String(field(in), "UTF-8"));
        assertEquals("phone", new String(field(in), "UTF-8"));
        assertEquals(0, field(in).length);
        assertEquals("com.moveplus.officeworkout.fitness", new String(field(in), "UTF-8"));
    }

    /**
     * Reads one field as a signed big-endian 16-bit length followed by that many bytes; a length
     * above 32767 would read as negative and throw.
     */
    private static byte[] field(DataInputStream in) throws Exception {
        byte[] bytes = new byte[in.readShort()];
        in.readFully(bytes);
        return bytes;
    }

    /**
     * Copies the stream to its end in 4 KB chunks and leaves it open.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
