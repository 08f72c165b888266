/*
 * Tracks how tall the soft keyboard is from the window's layout passes. On the first pass it
 * stores the board's full height minus the soft input height; each pass then sets boardHeight and
 * notifies the state listener only when the value changes, passing true while it is positive.
 */
package com.calbedor.community.view;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.calbedor.community.common.utils.DisplayUtils;

class BoardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MultiBoardView boardView;

    BoardLayoutListener(MultiBoardView boardView) {
        this.boardView = boardView;
    }

    @Override
    public void onGlobalLayout() {
        if (this.boardView.boardFullHeight == 0) {
            this.boardView.boardFullHeight = this.boardView.boardContainer.getHeight() - this.boardView.softInputHeight;
        }
        Rect r = new Rect();
        this.boardView.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Example: screen and root height 1920 with visible bottom 1200 gives 720, shown; bottom
        // 1920 gives 0, hidden.
        int height = Math.min(DisplayUtils.getScreenHeight(), this.boardView.activity.getWindow().getDecorView().getRootView().getHeight()) - r.bottom;
        if (this.boardView.boardHeight != height) {
            this.boardView.boardHeight = height;
            if (this.boardView.onBoardStateListener != null) {
                this.boardView.onBoardStateListener.onStateChanged(height > 0);
            }
        }
    }
}
