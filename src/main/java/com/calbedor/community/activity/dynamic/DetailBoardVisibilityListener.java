/*
 * Whenever the reply board opens or closes, this scrolls the detail list to a position stored
 * earlier as the board's tag. It then clears the tag so the scroll happens once. The show flag is
 * not consulted.
 */
package com.calbedor.community.activity.dynamic;

import com.calbedor.community.view.MultiBoardView;

class DetailBoardVisibilityListener implements MultiBoardView.OnBoardStateListener {
    final DynamicDetailActivity activity;

    DetailBoardVisibilityListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean show) {
        Object tag = activity.replyBoard.getTag();
        if (tag != null) {
            activity.replyBoard.setTag(null);
            // The tag must be an Integer; any other type throws ClassCastException here.
            activity.recyclerView.scrollToPosition(((Integer) tag).intValue());
        }
    }
}
