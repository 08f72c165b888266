package com.calbedor.community.common.view;

/**
 * Starts the refresh once a released pull has settled the header open.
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
