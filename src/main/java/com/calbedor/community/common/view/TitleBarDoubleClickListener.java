/*
 * Detects two clicks within 300 ms, using timestamps stored on the title bar, and then fires its
 * double-click listener.
 */
package com.calbedor.community.common.view;

import android.view.View;

class TitleBarDoubleClickListener implements View.OnClickListener{

    final TitleBarLayout titleBarLayout;

    TitleBarDoubleClickListener(TitleBarLayout titleBarLayout) {
        this.titleBarLayout = titleBarLayout;
    }

    @Override
    public void onClick(View v) {
        titleBarLayout.previousClickTime = System.currentTimeMillis();
        // Clicks at 1000 and 1200 ms differ by 200, so this fires. Both times then reset to 0, so
        // a third click at 1350 cannot pair with the second.
        if ((titleBarLayout.previousClickTime - titleBarLayout.lastClickTime) < 300) {
            titleBarLayout.previousClickTime = 0;
            titleBarLayout.lastClickTime = 0;
            if (titleBarLayout.doubleClickListener != null) {
                titleBarLayout.doubleClickListener.onDoubleClick();
            }
        }
        titleBarLayout.lastClickTime = titleBarLayout.previousClickTime;
    }
}
