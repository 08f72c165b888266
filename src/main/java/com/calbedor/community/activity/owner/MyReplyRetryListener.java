/*
 * Retry sends the first-page request (page 1, size 20, page id "0"), the same as pull-to-refresh.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 我的回复 -- 加载失败后点击重试第一页
 */
class MyReplyRetryListener implements View.OnClickListener {

    final MyReplyFragment fragment;

    MyReplyRetryListener(MyReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.replyPresenter.loadReplyList(20, 1, "0");
    }
}
