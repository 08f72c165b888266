/*
 * Runnable that only asks the detail presenter to update the send button, so it can be posted to
 * run later.
 */
package com.calbedor.community.activity.dynamic;

class DetailDelayedLoadRunnable implements Runnable {
    final DynamicDetailActivity activity;

    DetailDelayedLoadRunnable(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.presenter.updateSendButton();
    }
}
