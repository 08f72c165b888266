package com.calbedor.community.common.view;

/**
 * Starts the refresh once AHRefreshLayout.holdLoading has opened the header.
 */
class HoldLoadingRunnable implements Runnable {
    final AHRefreshLayout layout;

    HoldLoadingRunnable(AHRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.triggerRefresh();
    }
}
