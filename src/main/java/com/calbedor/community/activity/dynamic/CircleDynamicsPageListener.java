/*
 * Sends a tracking event each time a page is selected in the circle dynamics pager.
 */
package com.calbedor.community.activity.dynamic;

import android.support.v4.view.ViewPager;

/*package*/ class CircleDynamicsPageListener implements ViewPager.OnPageChangeListener {

    private final CircleDynamicsActivity activity;

    CircleDynamicsPageListener(CircleDynamicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 reports one event id and every other position reports the second, so a third page
        // would share it.
        activity.trackEvent(position == 0 ? "3001003" : "3001004");
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

}
