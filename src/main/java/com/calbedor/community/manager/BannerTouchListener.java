/*
 * Pauses the banner's auto-scroll while a finger is down or moving, and restarts the three-second
 * delay on release or cancel.
 */
package com.calbedor.community.manager;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {

    final BannerManager banner;


    BannerTouchListener(BannerManager banner) {
        this.banner = banner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            //按住Banner的时候，停止自动轮播
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                banner.autoScrollHandler.removeMessages(1000);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //松开后，3s后自动轮播
                banner.autoScrollHandler.sendEmptyMessageDelayed(1000, 3000L);
                break;

        }
        // Returning false lets the ViewPager still handle the touch, so manual swiping keeps
        // working.
        return false;
    }
}
