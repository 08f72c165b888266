/*
 * Toolbar callback that scrolls the reply list back to position 0 when the title bar is
 * double-clicked.
 */
package com.calbedor.community.activity.dynamic;

import com.calbedor.community.common.view.ToolBarLayout;

/**
 * 标题栏事件回调
 *
 */
class ReplyToolBarListener implements ToolBarLayout.ToolBarListener {

    final ReplyDetailActivity activity;

    ReplyToolBarListener(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoubleClick() {
        activity.recyclerView.scrollToPosition(0);

    }
}
