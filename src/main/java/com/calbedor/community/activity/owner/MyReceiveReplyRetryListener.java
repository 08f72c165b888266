/*
 * Retry behaves like pull-to-refresh: pageIndex goes back to 0 before loadData, so loading starts
 * over instead of resuming.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 我收到的回复 -- 加载失败后点击重试
 */
class MyReceiveReplyRetryListener implements View.OnClickListener {
    final MyReceiveRepliseActivity activity;

    MyReceiveReplyRetryListener(MyReceiveRepliseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageIndex = 0;
        activity.loadData();
    }
}
