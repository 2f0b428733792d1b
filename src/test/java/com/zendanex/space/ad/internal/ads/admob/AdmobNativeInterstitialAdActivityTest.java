/*
 * Checks that the native interstitial activity takes a content ad and its result listener out of
 * AdCache under the key passed as the NIAO extra, binds the ad's text into its views, and reports
 * to the listener once, when it is closed. Close requests also arrive as local broadcasts that
 * carry the ad key. The test sends one for another key, which must be ignored, and one after the
 * close button, which must not report a second time.
 */
package com.zendanex.space.ad.internal.ads.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.zendanex.space.ad.R;
import com.zendanex.space.ad.internal.ads.cache.AdCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobNativeInterstitialAdActivityTest {

    /**
     * A minimal content ad with a headline, body and call to action, no images and a null logo.
     */
    private static NativeContentAd contentAd() {
        return new NativeContentAd() {
            public CharSequence getHeadline() {
                return "Stretch daily";
            }

            public CharSequence getBody() {
                return "Five minutes a day";
            }

            public CharSequence getCallToAction() {
                return "Open";
            }

            public List<NativeAd.Image> getImages() {
                return Collections.emptyList();
            }

            public NativeAd.Image getLogo() {
                return null;
            }
        };
    }

    /**
     * Idles the main looper after sending, so the receiver has run before the test checks.
     */
    private static void broadcastClose(String adKey) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(
                new Intent("com.close.native.interstitial.action").putExtra("NIAO", adKey));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsCachedAdAndReportsOnceWhenClosed() {
        final List<String> results = new ArrayList<>();
        AdCache.getInstance().putObject("home", contentAd());
        AdCache.getInstance().putListener("home", (adKey, result, data) -> results.add(adKey + ":" + result));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdmobNativeInterstitialAdActivity.class)
                .putExtra("NIAO", "home");
        ActivityController<AdmobNativeInterstitialAdActivity> controller =
                Robolectric.buildActivity(AdmobNativeInterstitialAdActivity.class, intent).setup();
        AdmobNativeInterstitialAdActivity activity = controller.get();

        assertEquals("Stretch daily", ((TextView) activity.findViewById(R.id.ad_title_tv)).getText().toString());
        assertEquals("Open", ((TextView) activity.findViewById(R.id.ad_btn_tv)).getText().toString());
        // The logo is null, so the icon view is expected to be hidden but still to keep its space
        // in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_icon).getVisibility());
        // The ad and its callback were handed over once.
        assertNull(AdCache.getInstance().takeObject("home"));

        // A close for another ad leaves it open.
        broadcastClose("other");
        assertFalse(activity.isFinishing());
        assertTrue(results.isEmpty());

        // Clicking close finishes the activity and is expected to give the listener result 1.
        activity.findViewById(R.id.close_interstitial_btn).performClick();
        assertTrue(activity.isFinishing());
        // A late close broadcast does not report again.
        broadcastClose("home");
        // Runs the lifecycle through to destroy, so a report made during teardown would also show
        // up in results.
        controller.pause().stop().destroy();
        assertEquals(Collections.singletonList("home:1"), results);
    }
}
