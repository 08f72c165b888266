/*
 * Pages a ViewPager through a fixed list of ready-made views. instantiateItem adds the view for
 * the position and returns that view as the page key, isViewFromObject matches keys by identity,
 * and destroyItem removes the same view. Views are never recreated, so a view must have no other
 * parent when it is added.
 */
package com.calbedor.community.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public ViewListPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the view itself as the key.
        return view == object;
    }


    /**
     * The view is taken from the list by position rather than from object; both refer to the same
     * view.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    /**
     *
     * Create the page for the given view.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }
}
