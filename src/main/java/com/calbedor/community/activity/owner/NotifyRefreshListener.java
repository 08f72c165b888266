/*
 * Pull-to-refresh sets isLoadMore on the activity before calling loadNotifyPage, so that load runs
 * with the flag already set.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AHRefreshLayout;

/**
 * 通知 -- 下拉加载下一页，加到列表前面
 */
class NotifyRefreshListener implements AHRefreshLayout.RefreshListener {
    final NotifyActivity activity;

    NotifyRefreshListener(NotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isLoadMore = true;
        activity.loadNotifyPage();
    }

    @Override
    public void onRefreshFinished() {
    }
}
