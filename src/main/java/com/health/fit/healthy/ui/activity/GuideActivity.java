/*
 * Shows a five-page, full-screen image tour that swipes sideways, logs analytics when the tour
 * opens and when it closes, and hands off to the home screen from its close button. The static
 * start method launches the tour for a result when the caller is an Activity. The overridden
 * finish sets RESULT_OK, so a caller that started it for a result gets that code whichever way the
 * tour is closed. A page-change listener makes the close button visible on the last page and
 * removes it on every other page.
 */
package com.health.fit.healthy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.analytics.AnalyticsTracker;
import com.health.fit.healthy.analytics.Constants;
import com.health.fit.healthy.ui.adapter.ViewPagerAdapter;
import com.health.fit.healthy.utils.FontHelper;
import com.moveplus.officeworkout.fitness.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    /**
     * Logs the show event before launching. An Activity context uses startActivityForResult, so
     * the RESULT_OK set in finish comes back to it. Any other context gets a plain startActivity.
     */
    public static void start(Context context) {
        AnalyticsTracker.trackEvent(Constants.CATEGORY_GUIDE, Constants.ACTION_GUIDE_SHOW, "");
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(context, GuideActivity.class), 10101);
        } else {
            context.startActivity(new Intent(context, GuideActivity.class));
        }
        // The fade transition is applied only for Activity callers because
        // overridePendingTransition is an Activity method.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private ViewPager viewPager;
    /**
     * The tour pages in display order. The size of this list decides which position counts as the
     * last page.
     */
    private List<View> viewList;
    /**
     * One title per page, matched to viewList by index.
     */
    private List<String> titleList;
    private ViewPagerAdapter pagerAdapter;
    private View closeButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewGroup content = findViewById(R.id.fullscreen_content);
        // immersive full screen
        content.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        viewPager = findViewById(R.id.viewpager);
        closeButton = findViewById(R.id.close);
        FontHelper.applyTypeface(findViewById(R.id.close));
        // setStatusBarColor exists only from API 21, so older devices keep the status bar colour
        // from the theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.guide_bg));
        }
        viewList = new ArrayList<>();
        titleList = new ArrayList<>();
        // Each page is an ImageView built in code. CENTER_CROP scales the image to fill the page
        // and crops any overflow instead of leaving bars.
        ImageView g1 = new ImageView(this);
        g1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        g1.setImageResource(R.mipmap.guide1);
        ImageView g2 = new ImageView(this);
        g2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        g2.setImageResource(R.mipmap.guide2);
        ImageView g3 = new ImageView(this);
        g3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        g3.setImageResource(R.mipmap.guide3);
        ImageView g4 = new ImageView(this);
        g4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        g4.setImageResource(R.mipmap.guide4);
        ImageView g5 = new ImageView(this);
        g5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        g5.setImageResource(R.mipmap.guide5);
        viewList.add(g1);
        viewList.add(g2);
        viewList.add(g3);
        viewList.add(g4);
        viewList.add(g5);
        // The titles are added in the same order as the five images, so title n belongs to image n
        // in the adapter.
        titleList.add(StringDecoder.decode(""));
        titleList.add(StringDecoder.decode(""));
        titleList.add(StringDecoder.decode(""));
        titleList.add(StringDecoder.decode(""));
        titleList.add(StringDecoder.decode(""));

        pagerAdapter = new ViewPagerAdapter(viewList, titleList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With five pages only position 4 shows the close button. Swiping back to
                // positions 0 to 3 sets it to GONE again, so it takes no layout space.
                if (position == viewList.size() - 1) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The home screen is started before finish so the next screen is already requested when
        // this one closes. The fade override comes after finish so it replaces the default exit
        // animation.
        closeButton.setOnClickListener((View view) -> {
            AnalyticsTracker.trackEvent(Constants.CATEGORY_GUIDE, Constants.ACTION_GUIDE_CLOSE, "");
            MainActivity.start(GuideActivity.this);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
    }


    @Override
    public void finish() {
        setResult(Activity.RESULT_OK);
        super.finish();
    }
}
