/*
 * Hands a send-button tap to the activity's reply presenter, which submits the reply; this class
 * keeps no state of its own.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 我收到的回复 -- 回复框的发送按钮
 */
class MyReceiveReplyClickListener implements View.OnClickListener {
    final MyReceiveRepliseActivity activity;

    MyReceiveReplyClickListener(MyReceiveRepliseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replyPresenter.submitReply();
    }
}
