/*
 * Forwards load-more to loadData with pageIndex left as it is, while refresh and retry set it to 0
 * first.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AutoLoadMoreListView;

/**
 * 我收到的回复 -- 加载下一页
 */
class MyReceiveReplyLoadMoreListener implements AutoLoadMoreListView.LoadMoreListener {
    final MyReceiveRepliseActivity activity;

    MyReceiveReplyLoadMoreListener(MyReceiveRepliseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadData();
    }

    @Override
    public void onLoadFinished() {
    }
}
