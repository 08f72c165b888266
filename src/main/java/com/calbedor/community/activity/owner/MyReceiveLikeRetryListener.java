/*
 * Retry does the same as pull-to-refresh: lastId goes back to 0, then loadData runs, so loading
 * restarts rather than continuing.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 我收到的赞 -- 加载失败后点击重试
 */
class MyReceiveLikeRetryListener implements View.OnClickListener {
    final MyReceiveLikeActivity activity;

    MyReceiveLikeRetryListener(MyReceiveLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lastId = 0;
        activity.loadData();
    }
}
