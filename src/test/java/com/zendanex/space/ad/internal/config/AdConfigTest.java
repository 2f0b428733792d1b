/*
 * Tests how AdConfig fetches, falls back and reloads, against a loopback server at the AdConfig
 * URL property. The handler records each request body and answers 500 while failuresLeft is
 * positive, then the fixed CONFIG JSON. AdConfig.listener is counted down after each update, so
 * the latches show when one has finished. The first test follows a failed fetch, then a retry
 * whose values are applied, then a later update that reloads stored values at once with no
 * request. The second seeds preferences and checks that a failed fetch applies them.
 */
package com.zendanex.space.ad.internal.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.zendanex.base.util.MainThread;
import com.zendanex.base.util.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    /**
     * The tests read hsw as the home switch, ysw as the interstitial switch, bhcs as the back-home
     * count, aai as the AdMob app id and faui as the full-ad unit map; the other keys go
     * unchecked.
     */
    static final String CONFIG = "{\"hsw\":1,\"ysw\":2,\"upt\":8,\"ons\":3,\"bhcs\":4,\"las\":1,\"nas\":1,"
            + "\"aai\":\"ca-app-pub-1~2\",\"acat\":2,\"faui\":{\"home\":\"unit-home\"}}";

    private HttpServer server;
    private final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final AtomicInteger failuresLeft = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/getADConfig", exchange -> {
            requests.add(read(exchange.getRequestBody()));
            byte[] body = CONFIG.getBytes("UTF-8");
            // getAndDecrement returns the old value. With failuresLeft at 1, the first request
            // gets 500 and every later one gets 200 as the counter drops to 0 and below.
            if (failuresLeft.getAndDecrement() > 0) {
                exchange.sendResponseHeaders(500, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty(AdConfig.URL_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/api/getADConfig");
        MainThread.init();
    }

    @After
    public void tearDown() {
        AdConfig.listener = null;
        System.clearProperty(AdConfig.URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void appliesFetchedConfigAndReloadsItFromPreferences() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        failuresLeft.set(1);
        // Two counts: one for the failed fetch's fallback and one for the successful retry.
        CountDownLatch updated = new CountDownLatch(2);
        AdConfig.listener = updated::countDown;

        // A failed fetch falls back to the stored config and is retried by the next update.
        AdConfig.updateConfig(context);
        // The body is form-encoded and starts with app_key set to the package name, followed by
        // duid.
        assertTrue(requests.poll(10, TimeUnit.SECONDS).startsWith("app_key=" + context.getPackageName() + "&duid="));
        AdConfig.updateConfig(context);
        assertNotNull(requests.poll(10, TimeUnit.SECONDS));
        assertTrue(updated.await(10, TimeUnit.SECONDS));
        assertEquals(1, AdConfig.getHomeSwitch());
        assertEquals(2, AdConfig.getInterstitialSwitch());
        assertEquals(4, AdConfig.getBackHomeCount());
        assertEquals("ca-app-pub-1~2", AdConfig.getAdmobAppId());
        assertEquals("unit-home", AdConfig.getFullAdUnit().getString("home"));

        // Within the interval an update reloads the stored config at once, without a request.
        AdConfig.setHomeSwitch(0);
        AdConfig.setBackHomeCount(0);
        AdConfig.setAdmobAppId("");
        AdConfig.setFullAdUnit(null);
        CountDownLatch reloaded = new CountDownLatch(1);
        AdConfig.listener = reloaded::countDown;
        AdConfig.updateConfig(context);
        // A count of 0 right after the call shows the reload ran synchronously on this thread.
        assertEquals(0, reloaded.getCount());
        assertEquals(1, AdConfig.getHomeSwitch());
        assertEquals(4, AdConfig.getBackHomeCount());
        assertEquals("ca-app-pub-1~2", AdConfig.getAdmobAppId());
        assertEquals("unit-home", AdConfig.getFullAdUnit().getString("home"));
        // An empty 200 ms poll confirms the update made no request.
        assertNull(requests.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void failedFetchLoadsTheStoredConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // PrefUtils takes the value before the key; this seeds hsw and aai as if an earlier fetch
        // had saved them.
        PrefUtils.putInt(context, 3, "hsw");
        PrefUtils.putString(context, "ca-app-pub-3~4", "aai");
        failuresLeft.set(1);
        CountDownLatch updated = new CountDownLatch(1);
        AdConfig.listener = updated::countDown;
        AdConfig.updateConfig(context);
        assertTrue(updated.await(10, TimeUnit.SECONDS));
        assertEquals(3, AdConfig.getHomeSwitch());
        assertEquals("ca-app-pub-3~4", AdConfig.getAdmobAppId());
    }

    /**
     * Reads the request body to its end and decodes it as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
