/*
 * Runnable that loads a draft into the reply box only if the box is still empty when the runnable
 * runs.
 */
package com.calbedor.community.activity.dynamic;

import android.text.TextUtils;

/**
 * 延迟检查编辑框是否为空
 *
 */
class ReplyEmptyCheckRunnable implements Runnable {
    final ReplyDetailActivity activity;

    ReplyEmptyCheckRunnable(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(activity.sendBoard.getEditText().getText().toString())) {
            // Because this runs only when the box is empty, any text typed before the delay ends
            // is never overwritten.
            activity.presenter.loadDraft(2, activity.presenter.getReplyToWhoId());
        }
    }
}
