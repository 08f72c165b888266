package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 点击刷新
 *
 */
class ReplyRefreshClickListener implements View.OnClickListener {

    final ReplyDetailActivity activity;

    ReplyRefreshClickListener(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sending is left entirely to the presenter; no ids are passed from here.
        activity.presenter.submitReply();
    }
}
