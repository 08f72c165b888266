/*
 * Pull-to-refresh resets the activity's lastId cursor to 0 and then calls loadData.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AHRefreshLayout;

/**
 * 我收到的赞 -- 下拉刷新，从头加载
 */
class MyReceiveLikeRefreshListener implements AHRefreshLayout.RefreshListener {
    final MyReceiveLikeActivity activity;

    MyReceiveLikeRefreshListener(MyReceiveLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The reset must come before loadData, or the load would continue from the previous
        // cursor.
        activity.lastId = 0;
        activity.loadData();
    }

    @Override
    public void onRefreshFinished() {
    }
}
