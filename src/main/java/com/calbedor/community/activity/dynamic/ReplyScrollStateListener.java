/*
 * Scroll listener that acts when the user starts dragging the reply list. It closes the send
 * board, resets the presenter with false and restores the default reply hint.
 */
package com.calbedor.community.activity.dynamic;

import android.support.v7.widget.RecyclerView;

/**
 * 开始拖动时，隐藏发帖工具
 *
 */
class ReplyScrollStateListener extends RecyclerView.OnScrollListener {

    final ReplyDetailActivity activity;

    ReplyScrollStateListener(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);


        // Only SCROLL_STATE_DRAGGING acts; idle and settling states are ignored, so a fling that
        // keeps moving does not trigger the reset again.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                activity.sendBoard.handleBack();
                activity.presenter.reset(false);
                activity.resetReplyHint();
                break;
        }
    }
}
