/*
 * Pages a fixed list of prepared views with matching titles. Each page's key object is the view
 * itself: it is added to the container when the page is created and removed when the page is
 * destroyed.
 */
package com.health.fit.healthy.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {


    List<View> views;
    List<String> titles;

    public ViewPagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /***
     * Destroy项
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The modulo keeps the index in range; for example, position 5 with 3 views shows view 2.
        View view = views.get(position % views.size());

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check suffices because instantiateItem returns the view itself.
        return view == object;
    }


}
