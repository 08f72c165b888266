package com.calbedor.community.common.view;

/**
 * Starts the refresh once a released pull has settled the RefreshFrameLayout header open.
 */
class RefreshStartRunnable implements Runnable {
    final RefreshFrameLayout layout;

    RefreshStartRunnable(RefreshFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.doRefresh();
    }
}
