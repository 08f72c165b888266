/*
 * Toolbar listener for the detail page: a double click jumps the list straight to its first item,
 * without animation.
 */
package com.calbedor.community.activity.dynamic;

import com.calbedor.community.common.view.ToolBarLayout;

class DetailToolBarBackListener implements ToolBarLayout.ToolBarListener {
    final DynamicDetailActivity activity;

    DetailToolBarBackListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoubleClick() {
        activity.recyclerView.scrollToPosition(0);
    }
}
