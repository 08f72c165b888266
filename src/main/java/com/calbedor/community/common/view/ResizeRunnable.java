/*
 * Holds a fixed set of bounds and, when run, passes them to the resize layout's listener.
 */
package com.calbedor.community.common.view;

class ResizeRunnable implements Runnable {
    final ResizeLayout resizeLayout;
    final int left;
    final int top;
    final int right;
    final int bottom;

    ResizeRunnable(ResizeLayout resizeLayout, int left, int top, int right, int bottom) {
        this.resizeLayout = resizeLayout;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void run() {
        // The listener is read when run executes, not at construction, so one cleared in between
        // gets no call.
        if (resizeLayout.listener != null) {
            resizeLayout.listener.onResize(left, top, right, bottom);
        }
    }
}
