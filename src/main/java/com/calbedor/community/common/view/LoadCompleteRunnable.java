package com.calbedor.community.common.view;

/**
 * Lets AutoLoadMoreListView load again, a moment after a load completed.
 */
class LoadCompleteRunnable implements Runnable {
    final AutoLoadMoreListView listView;

    LoadCompleteRunnable(AutoLoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.isLoading = false;
    }
}
