/*
 * Endless-scroll listener for the reply list that asks the presenter for 20 more replies whenever
 * the base class signals a load.
 */
package com.calbedor.community.activity.dynamic;

import android.support.v7.widget.LinearLayoutManager;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

/**
 * 评论列表 分页加载，每页 20 条
 *
 */
class ReplyPagingScrollListener extends BaseRecyclerAdapter.EndlessScrollListener {

    final ReplyDetailActivity activity;

    ReplyPagingScrollListener(ReplyDetailActivity activity, LinearLayoutManager layoutManager,
                                     BaseRecyclerAdapter adapter) {
        super(layoutManager, adapter);

        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        // The page number comes from EndlessScrollListener, so this class keeps no paging state of
        // its own.
        activity.presenter.loadReplyDetail(activity.dynamicId,
                activity.replyId, 20, page);
    }
}
