/*
 * Closes the reply board when the user starts a finger scroll while the board is showing; onScroll
 * needs no work.
 */
package com.calbedor.community.activity.owner;

import android.view.View;
import android.widget.AbsListView;

/**
 * 我收到的回复 -- 滑动列表时收起回复框
 */
class MyReceiveReplyScrollListener implements AbsListView.OnScrollListener {
    final MyReceiveRepliseActivity activity;

    MyReceiveReplyScrollListener(MyReceiveRepliseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only SCROLL_STATE_TOUCH_SCROLL counts, so the fling and idle states leave the board
        // alone.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && activity.replyBoardView.getVisibility() == View.VISIBLE) {
            // handleBack runs before the board is hidden, so the board does its own back handling
            // first.
            activity.replyBoardView.handleBack();
            activity.replyBoardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
