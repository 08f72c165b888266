/*
 * Board state listener that uses the send board's tag as a one-shot scroll target. Whenever the
 * board shows or hides and a tag is set, it clears the tag and scrolls the list to that position.
 */
package com.calbedor.community.activity.dynamic;

import com.calbedor.community.view.MultiBoardView;

/**
 * 键盘弹出 状态改变 监听器
 *
 */
class ReplyTagChangeListener implements MultiBoardView.OnBoardStateListener {

    final ReplyDetailActivity activity;

    ReplyTagChangeListener(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean show) {
        Object object = activity.sendBoard.getTag();
        if (object != null) {
            activity.sendBoard.setTag(null);
            // The tag must hold an Integer. Because it is cleared before scrolling, each target is
            // used only once.
            activity.recyclerView.scrollToPosition((Integer) object);
        }
    }
}
