/*
 * Double-tap handler for the home tool bar that smoothly scrolls the fragment's circle list back
 * to its first row.
 */
package com.calbedor.community.fragment;

import com.calbedor.community.common.view.ToolBarLayoutHome;

/**
 * 工具条双击时列表回到顶部
 */
class CircleHomeToolBarListener implements ToolBarLayoutHome.DoubleClickListener {

    final CircleHomeFragment fragment;

    CircleHomeToolBarListener(CircleHomeFragment circleHomeFragment) {
        fragment = circleHomeFragment;
    }

    @Override
    public void onDoubleClick() {
        fragment.listView.smoothScrollToPosition(0);
    }
}
