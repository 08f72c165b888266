/*
 * Retry calls loadNotifyPage without touching isLoadMore, so the flag keeps its current value.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 通知 -- 加载失败后点击重试
 */
class NotifyRetryListener implements View.OnClickListener {
    final NotifyActivity activity;

    NotifyRetryListener(NotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadNotifyPage();
    }
}
