/*
 * Applies the same double-tap check as ToolBarClickListener to the toolbar laid over full-screen
 * content by setContentViewRelativeLayout.
 */
package com.calbedor.community.activity.common;

import android.view.View;

class ToolBarLayoutClickListener implements View.OnClickListener {
    final ToolBarActivity activity;

    ToolBarLayoutClickListener(ToolBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.currentClickTime = System.currentTimeMillis();
        // two clicks within 300 ms count as a double click
        if (this.activity.currentClickTime - this.activity.lastClickTime < 300) {
            // Zeroing both times makes the tap after a double tap start a new pair instead of
            // firing again.
            this.activity.currentClickTime = 0;
            this.activity.lastClickTime = 0;
            this.activity.onToolBarDoubleClicked();
        }
        this.activity.lastClickTime = this.activity.currentClickTime;
    }
}
