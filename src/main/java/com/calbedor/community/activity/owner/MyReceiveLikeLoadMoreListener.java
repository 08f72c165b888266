/*
 * Forwards the list's load-more request to loadData and leaves lastId as it is, while refresh and
 * retry reset it to 0 first.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AutoLoadMoreListView;

/**
 * 我收到的赞 -- 从上一页最后一条的 id 接着加载
 */
class MyReceiveLikeLoadMoreListener implements AutoLoadMoreListView.LoadMoreListener {
    final MyReceiveLikeActivity activity;

    MyReceiveLikeLoadMoreListener(MyReceiveLikeActivity activity) {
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
