/*
 * Double-click detector for the home tool bar. Each click records its time, and a click within 300
 * ms of the last one fires the listener.
 */
package com.calbedor.community.common.view;

import android.view.View;

class ToolBarHomeDoubleClickListener implements View.OnClickListener {

    final ToolBarLayoutHome toolBarHome;

    ToolBarHomeDoubleClickListener(ToolBarLayoutHome toolBarHome) {
        this.toolBarHome = toolBarHome;
    }

    @Override
    public void onClick(View v) {
        toolBarHome.currentClickTime = System.currentTimeMillis();
        if ((toolBarHome.currentClickTime - toolBarHome.lastClickTime) < 300) {
            // Clearing both times means a rapid triple click yields one callback, not two.
            toolBarHome.currentClickTime = 0;
            toolBarHome.lastClickTime = 0;
            if (toolBarHome.doubleClickListener != null) {
                toolBarHome.doubleClickListener.onDoubleClick();
            }
        }
        toolBarHome.lastClickTime = toolBarHome.currentClickTime;
    }
}
