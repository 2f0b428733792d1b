/*
 * Shows the privacy policy prompt with agree and disagree buttons and reports the choice as the
 * activity result: RESULT_OK for agree, RESULT_CANCELED for disagree, then the activity finishes.
 * A line of text is built from a format string with the policy title inserted. That title is
 * colored and made clickable so it opens WebViewActivity on the policy address.
 */
package com.zendanex.privacy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView linkView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_activity);
        PrivacyUtils.setLayoutStable(this);
        findViewById(R.id.disagree).setOnClickListener(this);
        findViewById(R.id.agree).setOnClickListener(this);
        linkView = findViewById(R.id.link);
        setupPrivacyLink();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.disagree) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (view.getId() == R.id.agree) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void setupPrivacyLink() {
        String string = getString(R.string.privacy_policy_content8);
        String link = getString(R.string.splash_privacy_policy);
        // The content string must hold a format placeholder for the link text; indexOf then finds
        // the first occurrence of that text to span.
        String content = String.format(string, link);
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(content);
        ClickableSpan span = new PrivacyLinkSpan(this);
        int index = content.indexOf(link);
        text.setSpan(span, index, index + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(),
                R.color.color_privacy_recom_card_btn_color_danger)), index, index + link.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkView.setText(text);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text only
        // shows the color.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Inner, non-static class, so getString in onClick resolves through the enclosing activity.
     */
    class PrivacyLinkSpan extends ClickableSpan {
        final PrivacyPolicyActivity activity;

        PrivacyLinkSpan(PrivacyPolicyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View widget) {
            WebViewActivity.start(activity,
                    getString(R.string.splash_privacy_policy), getString(R.string.terms_privacy));
        }
    }
}
