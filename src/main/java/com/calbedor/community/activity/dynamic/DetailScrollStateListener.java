/*
 * Closes the reply input as soon as the user starts dragging the detail list: the board handles a
 * back action, the presenter resets with false, and the hint goes back to the default. The
 * settling and idle scroll states are ignored.
 */
package com.calbedor.community.activity.dynamic;

import android.support.v7.widget.RecyclerView;

class DetailScrollStateListener extends RecyclerView.OnScrollListener {
    final DynamicDetailActivity activity;

    DetailScrollStateListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { // 开始拖拽列表
            activity.replyBoard.handleBack(); // 收起输入框
            activity.presenter.reset(false);
            activity.resetReplyHint();
        }
    }
}
