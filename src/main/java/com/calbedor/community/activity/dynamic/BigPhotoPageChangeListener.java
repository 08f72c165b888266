/*
 * Keeps the big-photo activity in step with its ViewPager. When a page is selected it stores the
 * new index, ticks the check box only if that page's image is already among the selected images,
 * and then rebuilds the content layout.
 */
package com.calbedor.community.activity.dynamic;

import android.support.v4.view.ViewPager;

import com.calbedor.community.common.bean.Image;

class BigPhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final AhBigPhotoActivity activity;

    BigPhotoPageChangeListener(AhBigPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        Image image = activity.images.get(position);
        activity.checkBox.setChecked(activity.selectedImages.contains(image));
        activity.initContentLayout();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
