/*
 * Detects a double click on the tool bar: a click within 300 ms of the previous one fires its
 * double-click listener.
 */
package com.calbedor.community.common.view;

import android.view.View;

class ToolBarDoubleClickListener implements View.OnClickListener {

    final ToolBarLayout toolBar;

    ToolBarDoubleClickListener(ToolBarLayout toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View v) {
        toolBar.currentClickTime = System.currentTimeMillis();
        if ((toolBar.currentClickTime - toolBar.lastClickTime) < 300) {
            toolBar.currentClickTime = 0;
            toolBar.lastClickTime = 0;
            if (toolBar.doubleClickListener != null) {
                toolBar.doubleClickListener.onDoubleClick();
            }
        }
        // Stores this click's time, or 0 after a double click, so the next click starts a fresh
        // pair.
        toolBar.lastClickTime = toolBar.currentClickTime;
    }
}
