/*
 * Pull-to-refresh sets the activity's pageIndex to 0 and then calls loadData.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AHRefreshLayout;

/**
 * 我收到的回复 -- 下拉刷新，从第一页加载
 */
class MyReceiveReplyRefreshListener implements AHRefreshLayout.RefreshListener {
    final MyReceiveRepliseActivity activity;

    MyReceiveReplyRefreshListener(MyReceiveRepliseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The reset must precede loadData; load-more calls loadData without it and so continues
        // from the current page.
        activity.pageIndex = 0;
        activity.loadData();
    }

    @Override
    public void onRefreshFinished() {
    }
}
