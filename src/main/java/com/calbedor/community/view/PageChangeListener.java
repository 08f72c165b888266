package com.calbedor.community.view;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final BigPhotoViewer owner;

    PageChangeListener(BigPhotoViewer owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        
        // The index is stored before the title is built from it and from the current image count.
        owner.currentIndex = position;
        // 设置当前索引
        owner.updateTitle(owner.currentIndex, owner.images.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
