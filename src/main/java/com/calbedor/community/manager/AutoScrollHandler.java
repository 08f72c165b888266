/*
 * Drives the banner's auto-scroll: each handled message moves the ViewPager on one page and posts
 * the next message. The loop therefore runs until something removes the pending messages.
 */
package com.calbedor.community.manager;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final BannerManager banner;

    AutoScrollHandler(BannerManager banner) {
        this.banner = banner;
    }

    @Override
    public void handleMessage(Message msg) {
        //只要不断往ViewPager中设置下一页，就能实现自动轮播了
        int currPage = banner.viewPager.getCurrentItem() + 1;
        banner.viewPager.setCurrentItem(currPage);
        //再延时发送
        banner.autoScrollHandler.sendEmptyMessageDelayed(1000, 3000L);
    }
}
