/*
 * Checks that AdManager answers a load with exactly one no-fill failure once its config is in
 * place. A loopback server, reached through the AdConfig URL property, returns a fixed config that
 * names a unit for the home key. The test waits on AdConfig.listener until that config is applied
 * and only then loads. Afterwards it clears the listener and the property so they do not carry
 * over into other tests.
 */
package com.zendanex.space.ad.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zendanex.space.ad.AdData;
import com.zendanex.space.ad.AdRequest;
import com.zendanex.space.ad.callback.LoadCallbacks;
import com.zendanex.space.ad.internal.config.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same body, whose faui map gives the home key the unit unit-home.
        server.createContext("/", exchange -> {
            byte[] body = "{\"faui\":{\"home\":\"unit-home\"}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(AdConfig.URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        AdConfig.listener = null;
        System.clearProperty(AdConfig.URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void loadAdAnswersNoFill() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CountDownLatch configured = new CountDownLatch(1);
        AdConfig.listener = configured::countDown;
        AdManager manager = new AdManager(context);
        // Creating the manager is expected to start the config update; loading before the listener
        // fires would race the config.
        assertTrue(configured.await(10, TimeUnit.SECONDS));

        final List<String> answers = new ArrayList<>();
        manager.loadAd(new AdRequest("home"), new LoadCallbacks.ListLoadCallback() {
            @Override
            public void onLoaded(List<AdData> ads) {
                answers.add("loaded " + ads.size());
            }

            @Override
            public void onLoadFailed(String adKey, int errorCode) {
                answers.add(adKey + " failed " + errorCode);
            }
        });
        // Runs the tasks posted to the main looper so that the callback has fired before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        // There is exactly one callback: a failure for the requested key, carrying AdMob's no-fill
        // code.
        assertEquals("home failed " + com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL, answers.get(0));
    }
}
