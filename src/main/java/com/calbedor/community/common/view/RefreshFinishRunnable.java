package com.calbedor.community.common.view;

/**
 * Slides the RefreshFrameLayout header shut after a refresh (or a short pull) and puts it back in
 * its normal state.
 */
class RefreshFinishRunnable implements Runnable {
    final RefreshFrameLayout layout;

    RefreshFinishRunnable(RefreshFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.headerScroller.scrollTo(0, 500);
        layout.setHeaderState(RefreshFrameLayout.STATE_NORMAL);
    }
}
