/*
 * Click handler that reloads the first page of replies, 20 per page, for the activity's dynamic
 * and reply.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 点击重新加载第一页评论
 *
 */
class ReplyLoadClickListener implements View.OnClickListener {

    final ReplyDetailActivity activity;

    ReplyLoadClickListener(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // It uses the same page size of 20 as ReplyPagingScrollListener, but always asks for page
        // 1.
        activity.presenter.loadReplyDetail(activity.dynamicId, activity.replyId,
                20, 1);
    }
}
