/*
 * Keeps the padded banner list looping: when scrolling settles on an edge copy, the pager jumps
 * without animation to the real page that copy duplicates.
 */
package com.calbedor.community.manager;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final BannerManager banner;

    BannerPageChangeListener(BannerManager banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE. With pageCount 5 for [C, A, B, C, A], settling
        // on 0 jumps to 3 and settling on 4 jumps to 1.
        switch (state) {
            //ViewPager滚动结束
            case 0:
                //当前是第0页（补在最前面的最后一张）时，跳到对应的真实页
                if (banner.viewPager.getCurrentItem() == 0) {
                    banner.viewPager.setCurrentItem(banner.pageCount - 2, false);
                } else if (banner.viewPager.getCurrentItem() == banner.pageCount - 1) {
                    //当当前页面是最后一页的时候,我们让ViewPager跳到第1页
                    banner.viewPager.setCurrentItem(1, false);
                }
                break;
        }
    }
}
