/*
 * Shows a consent panel inside a host container on first launch and reports through Callback once
 * the user agrees. Consent is a stored boolean that needsPrompt reads and acceptPrivacy writes.
 * Tapping the checkbox opens PrivacyPolicyActivity for a result with request code 1023, so the
 * host must forward its onActivityResult calls to handleResult. The start button agrees only while
 * the checkbox is ticked. The two underlined text links open WebViewActivity on the policy or
 * terms address.
 */
package com.zendanex.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

public class PrivacySplashHelper implements View.OnClickListener {
    ViewGroup container;
    View rootView;
    Activity activity;
    Callback callback;

    /**
     * 开屏隐私政策
     *
     * @param activity  activity上下文环境
     * @param container 容器
     * @param callback  结果回调
     */
    public PrivacySplashHelper(Activity activity, ViewGroup container, Callback callback) {
        this.callback = callback;
        this.container = container;
        this.activity = activity;
        // When consent is already stored, no view is added and onAlreadyAgreed fires inside the
        // constructor, before it returns.
        if (!needsPrompt(activity)) {
            if (this.callback != null) {
                this.callback.onAlreadyAgreed();
            }
        } else {
            inflateView();
            this.container.addView(rootView);
        }
    }

    private void inflateView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.privacy_splash_activity, container,
                false);
        View splashStart = rootView.findViewById(R.id.splash_start);
        TextView splashPrivacyTV = rootView.findViewById(R.id.splash_privacy);
        TextView splashTemTV = rootView.findViewById(R.id.splash_term_service);
        CheckBox checkBox = rootView.findViewById(R.id.check_box_agree);
        // Starts ticked, so the start button works without visiting the policy screen.
        checkBox.setChecked(true);
        splashPrivacyTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        splashTemTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        splashStart.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        splashPrivacyTV.setOnClickListener(this);
        splashTemTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.splash_start) {
            if (((CheckBox) rootView.findViewById(R.id.check_box_agree)).isChecked()) {
                acceptPrivacy();
            }
        } else if (view.getId() == R.id.check_box_agree) {
            // Tapping the checkbox also opens the full policy screen; the answer arrives in
            // handleResult, which unticks the box on any result other than RESULT_OK.
            activity.startActivityForResult(new Intent(activity, PrivacyPolicyActivity.class),
                    1023);
        } else if (view.getId() == R.id.splash_privacy) {
            WebViewActivity.start(activity, rootView.getResources().getString(
                    R.string.splash_privacy_policy), rootView.getResources().getString(R.string.terms_privacy));
        } else if (view.getId() == R.id.splash_term_service) {
            WebViewActivity.start(activity, rootView.getResources().getString(
                    R.string.splash_term_service), rootView.getResources().getString(R.string.terms_service));
        }
    }

    private void acceptPrivacy() {
        // Saves consent under the key needsPrompt reads, so the prompt is skipped next time;
        // rootView is left in the container.
        PrivacyUtils.putPrefBoolean(activity, true, "splash_privacy_clicked");
        if (callback != null) {
            callback.onAgreed();
        }
    }

    /**
     * 启动隐私权限的结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, so the host may forward every result here.
        if (requestCode == 1023) {
            if (resultCode == Activity.RESULT_OK) {
                acceptPrivacy();
            } else {
                CheckBox checkBox = rootView.findViewById(R.id.check_box_agree);
                if (checkBox != null) {
                    checkBox.setChecked(false);
                }
            }
        }
    }

    /**
     * A missing or unreadable value counts as not agreed, because getPrefBoolean falls back to
     * false.
     */
    public static boolean needsPrompt(Context context) {
        return !PrivacyUtils.getPrefBoolean(context, false, "splash_privacy_clicked");
    }

    public interface Callback {
        void onAgreed();

        void onAlreadyAgreed();
    }
}
