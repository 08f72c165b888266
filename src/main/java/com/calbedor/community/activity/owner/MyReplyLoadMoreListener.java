/*
 * Requests the page after the one held in the fragment's replyListModel, 20 rows at a time,
 * passing along that page's pageId.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AutoLoadMoreListView;

/**
 * 我的回复 -- 加载下一页（页码接着上一页）
 */
class MyReplyLoadMoreListener implements AutoLoadMoreListView.LoadMoreListener {

    final MyReplyFragment fragment;

    MyReplyLoadMoreListener(MyReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Before the first page arrives there is no model, so load-more does nothing. For example,
        // a held pageIndex of 3 requests page 4.
        if (fragment.replyListModel != null && fragment.replyListModel.getReplyList() != null) {
            fragment.replyPresenter.loadReplyList(20, fragment.replyListModel.getReplyList().getPageIndex() + 1,
                    fragment.replyListModel.getReplyList().getPageId());
        }
    }

    @Override
    public void onLoadFinished() {
    }
}
