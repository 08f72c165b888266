package com.calbedor.community.common.view;

/**
 * Starts the AHRefreshLayout refresh once the header has settled open (after a released pull, or
 * holdLoading).
 */
class ReleaseRefreshRunnable implements Runnable {
    final AHRefreshLayout layout;

    ReleaseRefreshRunnable(AHRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.triggerRefresh();
    }
}
