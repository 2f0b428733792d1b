/*
 * Full-screen activity that shows one cached native ad passed in by key. onCreate picks a layout
 * variant from the screen aspect ratio and removes the ad and its show callback from AdCache. It
 * then fills an install-ad or content-ad view into the container, shows the host app's name and
 * icon, starts an optional call-to-action animation and listens for a local close broadcast. The
 * close button, a matching broadcast and a missing or unsupported ad all lead to finish, which
 * reports result 1 to the callback once. onDestroy stops the animation and removes the receiver.
 */
package com.zendanex.space.ad.internal.ads.admob;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.zendanex.base.util.ScreenUtils;
import com.zendanex.space.ad.AdAnimationParam;
import com.zendanex.space.ad.R;
import com.zendanex.space.ad.callback.ShowCallbacks;
import com.zendanex.space.ad.internal.ads.cache.AdCache;

import java.util.List;

public class AdmobNativeInterstitialAdActivity extends Activity {

    /**
     * Created with the activity, so the instance registered in onCreate is the same one
     * unregistered in onDestroy.
     */
    private final CloseReceiver closeReceiver = new CloseReceiver();
    private FrameLayout adContainer;
    private ImageView closeButton;
    /**
     * Set only while an ad view is being populated. It stays null when no ad was bound, and
     * startAnimation then does nothing.
     */
    private TextView ctaButton;

    /**
     * Read from the "NIAAT" extra and may be null. In that case the slogan stays visible and no
     * animation runs.
     */
    private AdAnimationParam animationParam;
    private YoYo.YoYoString ctaAnimation;

    /**
     * Taken from AdCache for this key. It is null when nothing was stored, and finish then reports
     * nothing.
     */
    private ShowCallbacks.ShowCallback callback;
    private String adKey;
    private ImageView appIcon;
    private TextView appName;

    /**
     * Order matters. initViews looks up the app icon and name only after inflating the stub,
     * setupAppInfo then writes to them, and bindAd assigns ctaButton before startAnimation reads
     * it. If bindAd calls finish, the later steps still run, and the receiver is registered and
     * later removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admob_native_interstitial_ad);

        animationParam = (AdAnimationParam) getIntent().getSerializableExtra("NIAAT");

        initViews();

        setupCloseButton();

        bindAd();

        setupAppInfo();

        startAnimation();

        registerCloseReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initViews() {
        adContainer = findViewById(R.id.ad_container_placeholder);
        closeButton = findViewById(R.id.close_interstitial_btn);

        int width = ScreenUtils.getScreenWidth(getApplicationContext());
        int height = ScreenUtils.getScreenHeight(getApplicationContext());

        // Ratio stays 0 when either dimension is not positive, which selects the small variant.
        // For example, 1080x2160 gives 2.0 and the big stub, while 1080x1920 gives about 1.78 and
        // the small stub.
        float ratio = 0;
        if (width > 0 && height > 0) {
            ratio = height * 1.0F / width;
        }

        // Taller screens get the big layout variant.
        int layoutId = ratio < 1.9 ? R.id.smallStub : R.id.bigStub;

        ((ViewStub) findViewById(layoutId)).inflate();

        // Found only after a stub is inflated; setupAppInfo writes to both.
        appIcon = findViewById(R.id.current_app_icon);
        appName = findViewById(R.id.current_app_name);
    }

    /**
     * A tap goes through the overridden finish, so it reports result 1 to the show callback.
     */
    private void setupCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both entries are removed from AdCache, so a second launch with the same key finds nothing
     * and closes. The callback is taken before the ad, so a missing or unsupported ad still
     * reports result 1 through finish.
     */
    private void bindAd() {
        adKey = getIntent().getStringExtra("NIAO");

        callback = AdCache.getInstance().takeListener(adKey);

        // A null key, or a key with no stored ad, yields null here, which also ends in finish.
        Object ad = AdCache.getInstance().takeObject(adKey);
        if (ad != null) {
            // Only the two native formats are handled; any other cached object closes the
            // activity.
            if (ad instanceof NativeAppInstallAd) {
                populateInstallAd((NativeAppInstallAd) ad);
            } else if (ad instanceof NativeContentAd) {
                populateContentAd((NativeContentAd) ad);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Runs only when an ad view set ctaButton and a param was passed. The animation repeats
     * without end until onDestroy stops it through ctaAnimation.
     */
    private void startAnimation() {
        if (ctaButton != null && animationParam != null) {
            int type = animationParam.getAnimationType();

            // Type 4 means no animation.
            if (type == 4) {
                return;
            }

            // Type 1 is Shake, 2 is Pulse, and any other type except 4 is Bounce.
            YoYo.AnimationComposer composer = YoYo.with(
                    type == 1 ? Techniques.Shake :
                            type == 2 ? Techniques.Pulse : Techniques.Bounce
            ).duration(animationParam.getAnimationDuration()).repeat(YoYo.INFINITE);

            // YoYo's center-pivot marker keeps the view's default pivot.
            ctaAnimation = composer.pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(ctaButton);

        }
    }

    /**
     * The container is hidden with INVISIBLE, so it keeps its space in the layout.
     */
    private void setupAppInfo() {
        if (animationParam != null && animationParam.isHideSlogan()) {
            findViewById(R.id.app_info_container).setVisibility(View.INVISIBLE);
        }

        // Name and icon come from the host package. Any lookup failure is swallowed and leaves the
        // views as inflated. The label is upper-cased, so a label of "Notes" shows as "NOTES".
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String currentAppName = packageManager.getApplicationLabel(appInfo).toString();
            Drawable icDrawable = packageManager.getApplicationIcon(getPackageName());

            appIcon.setImageDrawable(icDrawable);
            appName.setText(currentAppName.toUpperCase());
        } catch (Exception e) {
        }
    }

    /**
     * A registration failure is swallowed, and the activity then ignores close broadcasts.
     */
    private void registerCloseReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("com.close.native.interstitial.action"));
        } catch (Exception e) {
        }
    }

    /**
     * Content ads always show a static image: the media view and the star rating are hidden, and
     * the ad's logo goes into the ad_icon slot.
     */
    private void populateContentAd(NativeContentAd nativeContentAd) {
        NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                .inflate(R.layout.admob_native_ad_content_layout, null);

        View mediaView = adView.findViewById(R.id.contentMV);
        mediaView.setVisibility(View.GONE);
        View imageView = adView.findViewById(R.id.contentIV);
        imageView.setVisibility(View.VISIBLE);

        View starRatingView = adView.findViewById(R.id.appinstall_stars);
        starRatingView.setVisibility(View.GONE);

        adView.setHeadlineView(adView.findViewById(R.id.ad_title_tv));
        adView.setImageView(adView.findViewById(R.id.contentIV));
        adView.setBodyView(adView.findViewById(R.id.ad_description_tv));
        // ctaButton is assigned inline, so startAnimation animates the same view that is
        // registered as the call to action.
        adView.setCallToActionView(ctaButton = adView.findViewById(R.id.ad_btn_tv));

        adView.setLogoView(adView.findViewById(R.id.ad_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        // Only the first image is shown; an empty list leaves the image view blank.
        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // A missing logo is made INVISIBLE rather than GONE, keeping its space in the layout.
        NativeAd.Image logo = nativeContentAd.getLogo();
        if (logo == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logo.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        // Bound only after every asset view has been registered and filled.
        adView.setNativeAd(nativeContentAd);

        adContainer.addView(adView);
    }

    /**
     * Install ads show the media view when the ad has video and otherwise the first image. The
     * star rating appears only for ratings of at least 3.5.
     */
    private void populateInstallAd(NativeAppInstallAd nativeAppInstallAd) {
        // The lifecycle callback only calls the base onVideoEnd and adds no behavior.
        VideoController vc = nativeAppInstallAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                .inflate(R.layout.admob_native_ad_install_content_layout, null);

        View starRatingView = adView.findViewById(R.id.appinstall_stars);
        starRatingView.setVisibility(View.VISIBLE);

        adView.setHeadlineView(adView.findViewById(R.id.ad_title_tv));
        // The media view is registered here in every case. When there is no video, the image view
        // is also registered below, and this media view registration stays in place.
        adView.setMediaView((MediaView) adView.findViewById(R.id.contentMV));
        adView.setBodyView(adView.findViewById(R.id.ad_description_tv));
        adView.setCallToActionView(ctaButton = adView.findViewById(R.id.ad_btn_tv));

        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        // A missing rating or 3.4 hides the bar but keeps its space; 4.2 sets the bar to 4.2 and
        // shows it.
        Double rating = nativeAppInstallAd.getStarRating();
        if (rating == null || rating < 3.5) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        MediaView mediaView = adView.findViewById(R.id.contentMV);
        ImageView imageView = adView.findViewById(R.id.contentIV);
        // hasVideoContent decides which of the two views is visible; the other is set to GONE.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mediaView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            imageView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            if (images.size() > 0) {
                imageView.setImageDrawable(images.get(0).getDrawable());
            }
        }

        adView.setNativeAd(nativeAppInstallAd);

        adContainer.addView(adView);
    }

    @Override
    public void finish() {
        // The first finish, including early ones from bindAd and the broadcast, reports result 1;
        // later calls while the activity is already finishing do not report again.
        if (callback != null && !isFinishing()) {
            callback.onResult(adKey, 1, null);
        }

        super.finish();
    }

    /**
     * Also runs when bindAd closed the activity early, because onCreate still registered the
     * receiver.
     */
    @Override
    protected void onDestroy() {
        if (ctaAnimation != null) {
            ctaAnimation.stop();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    /**
     * Closes the activity only for a close broadcast whose "NIAO" extra equals this activity's
     * key. Broadcasts with an empty or different key, or those arriving while the activity is
     * finishing, are ignored, so several open ads close independently.
     */
    final class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.close.native.interstitial.action".equals(intent.getAction())) {
                String key = intent.getStringExtra("NIAO");

                if (TextUtils.isEmpty(AdmobNativeInterstitialAdActivity.this.adKey)
                        || TextUtils.isEmpty(key)
                        || !AdmobNativeInterstitialAdActivity.this.adKey.equals(key)
                        || AdmobNativeInterstitialAdActivity.this.isFinishing()) {
                    return;
                }

                AdmobNativeInterstitialAdActivity.this.finish();
            }
        }
    }
}
