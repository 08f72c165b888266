package com.calbedor.community.activity.dynamic;

/**
 * 延时加载详情
 *
 */
class ReplyLoadRunnable implements Runnable {

    final ReplyDetailActivity activity;

    ReplyLoadRunnable(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only triggers updateSendButton; any delay comes from whoever posts this runnable.
        activity.presenter.updateSendButton();
    }
}
