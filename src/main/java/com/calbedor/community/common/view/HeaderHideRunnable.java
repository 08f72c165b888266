package com.calbedor.community.common.view;

/**
 * Slides the AHRefreshLayout header shut and puts it back in its normal state.
 */
class HeaderHideRunnable implements Runnable {
    final AHRefreshLayout layout;

    HeaderHideRunnable(AHRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.startScroll(layout.offset, 0, 500);
        layout.setHeaderState(AHRefreshLayout.STATE_NORMAL);
    }
}
