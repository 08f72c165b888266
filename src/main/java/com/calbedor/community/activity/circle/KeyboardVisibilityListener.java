/*
 * Decides on every layout pass whether the soft keyboard is up, by how much of the root view the
 * window's visible frame leaves out, and stores the answer in the activity's searchPanelOpen flag.
 */
package com.calbedor.community.activity.circle;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CircleSearchActivity activity;
    final View anchorView;

    KeyboardVisibilityListener(CircleSearchActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // Example: a 1920 px root with a visible frame 1028 px tall leaves 892 px out, which is
        // above 100, so the flag becomes true.
        this.anchorView.getWindowVisibleDisplayFrame(r);
        // more than 100px of the root view hidden means the soft keyboard is showing
        if (this.anchorView.getRootView().getHeight() - (r.bottom - r.top) > 100) {
            this.activity.searchPanelOpen = true;
        } else {
            this.activity.searchPanelOpen = false;
        }
    }
}
