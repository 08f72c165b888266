/*
 * Keeps the big-photo activity's current page index in step with the pager, and refreshes its
 * title with that index and the image count whenever a page is selected.
 */
package com.calbedor.community.activity.dynamic;

import android.support.v4.view.ViewPager;

/*package*/ class BigPhotoPageListener implements ViewPager.OnPageChangeListener {

    private final DynamicBigPhotoActivity activity;

    BigPhotoPageListener(DynamicBigPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        activity.updateTitle(activity.position, activity.images.size());
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

}
