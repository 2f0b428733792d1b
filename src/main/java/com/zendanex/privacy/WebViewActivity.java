/*
 * Shows a single web page whose title and address arrive as intent extras, with a toolbar, a
 * loading bar and an error panel. start builds the intent. onCreate finishes at once when the
 * address is missing or empty; otherwise it inflates the layout, creates the WebView in code, adds
 * it to the container and loads the address. WebPageClient toggles the loading bar and error panel
 * as pages start, finish or fail, and ProgressChromeClient hides the bar at full progress.
 * onDestroy detaches and destroys the WebView.
 */
package com.zendanex.privacy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

public class WebViewActivity extends AppCompatActivity {
    private WebView webView;
    private FrameLayout webContainer;
    private ProgressBar progressBar;
    private LinearLayout errorView;
    private String url;
    protected Toolbar toolbar;

    /**
     * Title and address travel as the "title" and "url" extras that onCreate reads back.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context.getApplicationContext(), WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getIntent().getExtras();
        if (arguments == null || !arguments.containsKey("url")) {
            finish();
            return;
        }
        url = arguments.getString("url");
        // An empty url closes the activity too; webView then stays null, so onDestroy skips it.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        PrivacyUtils.setLayoutStable(this);
        setContentView(R.layout.webview_activity);
        initToolbar();
        webContainer = findViewById(R.id.web_layout);
        progressBar = findViewById(R.id.web_progress_bar);
        errorView = findViewById(R.id.ll_error_tips);
        initWebView();
        loadUrl();
        // setTitle runs after loadUrl; with a toolbar installed as the action bar, the title shows
        // in the toolbar.
        setTitle(arguments.getString("title"));
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // Layouts without a toolbar id skip the action bar setup.
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        // The WebView is created with the application context rather than inflated from the
        // layout, so it does not reference the activity; onDestroy removes and destroys it.
        webView = new WebView(getApplicationContext());
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webContainer.addView(
                webView,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(false);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        // 8388608 bytes is 8 MiB for the application cache, which is stored in the app's cache
        // directory.
        webSettings.setAppCacheMaxSize(8388608L);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
    }

    private void loadUrl() {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Interfaces are removed and the chrome client is cleared before destroy, so no late
            // callback reaches the finishing activity.
            PrivacyUtils.clearJsInterfaces(webView);
            webView.setWebChromeClient(null);

            // The WebView is detached from its parent before it is stopped and destroyed.
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        // super.onDestroy runs last, after the WebView is torn down.
        super.onDestroy();
    }

    class WebPageClient extends WebViewClient {
        /**
         * Weak reference, so a callback that arrives after the activity is gone finds null and
         * does nothing.
         */
        WeakReference<WebViewActivity> activityRef;

        WebPageClient(WebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            WebViewActivity activity = activityRef.get();
            if (activity != null) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WebViewActivity activity = activityRef.get();
            if (activity != null) {
                activity.progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            WebViewActivity activity = activityRef.get();
            if (activity != null) {
                activity.errorView.setVisibility(View.VISIBLE);
                if (activity.webView != null) {
                    activity.webView.setVisibility(View.GONE);
                }
                activity.progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (handler != null) {
                // Cancelling makes the load fail instead of continuing over a connection with
                // certificate errors.
                handler.cancel();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView fetch every request normally.
            return null;
        }
    }

    class ProgressChromeClient extends WebChromeClient {
        /**
         * A strong reference, unlike WebPageClient; onDestroy clears this client before destroying
         * the WebView.
         */
        final WebViewActivity activity;

        ProgressChromeClient(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only the value 100 hides the bar; lower values leave it as onPageStarted set it.
            if (newProgress == 100) {
                activity.progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Subclasses may return false to hide the toolbar's up arrow; a navigation click still
     * finishes the activity.
     */
    protected boolean isHomeAsUpEnabled() {
        return true;
    }
}
