/*
 * Pull-to-refresh asks for page 1, size 20, with page id "0", the same request the retry listener
 * sends.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AHRefreshLayout;

/**
 * 我的回复 -- 下拉刷新，重新加载第一页
 */
class MyReplyRefreshListener implements AHRefreshLayout.RefreshListener {

    final MyReplyFragment fragment;

    MyReplyRefreshListener(MyReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.replyPresenter.loadReplyList(20, 1, "0");
    }

    @Override
    public void onRefreshFinished() {
    }
}
