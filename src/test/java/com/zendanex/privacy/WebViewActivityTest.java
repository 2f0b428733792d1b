/*
 * Drives the privacy screens under Robolectric. Clicks on the splash links and on the policy
 * text's clickable span must start WebViewActivity; the test builds that activity from the
 * captured intent and checks the URL its WebView loaded. Other cases cover an empty URL, which
 * makes the activity finish at once, and the page's password-saving setting.
 */
package com.zendanex.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.health.fit.healthy.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds and sets up the activity from the given intent. The WebView is expected as the first
     * child of the web_layout container, and its shadow reports the last URL passed to it.
     */
    private String loadedUrl(Intent intent) {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.web_layout)).getChildAt(0);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void splashAndPolicyLinksOpenTheTermsPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splash_privacy).performClick();
        // getNextStartedActivity pops the intent the click just started, so each check sees only
        // its own link.
        assertEquals(app.getString(R.string.terms_privacy), loadedUrl(shadowOf(app).getNextStartedActivity()));
        splash.findViewById(R.id.splash_term_service).performClick();
        assertEquals(app.getString(R.string.terms_service), loadedUrl(shadowOf(app).getNextStartedActivity()));

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        TextView link = policy.findViewById(R.id.link);
        Spanned text = (Spanned) link.getText();
        // The first clickable span is taken as the privacy link; calling onClick starts the
        // activity as a tap would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        assertEquals(app.getString(R.string.terms_privacy), loadedUrl(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void emptyUrlClosesThePage() {
        // With both arguments empty, the activity is expected to finish during setup.
        WebViewActivity.start(app, "", "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageDoesNotSavePasswords() {
        WebViewActivity.start(app, "", app.getString(R.string.terms_privacy));
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.web_layout)).getChildAt(0);
        assertFalse(page.getSettings().getSavePassword());
    }
}
