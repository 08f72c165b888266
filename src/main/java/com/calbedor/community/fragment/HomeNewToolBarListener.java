/*
 * Receives the home tool bar's double-click callback but does nothing with it, so a double click
 * has no effect here.
 */
package com.calbedor.community.fragment;

import com.calbedor.community.common.view.ToolBarLayoutHome;

class HomeNewToolBarListener implements ToolBarLayoutHome.DoubleClickListener {
    final HomeNewFragment fragment;

    HomeNewToolBarListener(HomeNewFragment homeNewFragment) {
        this.fragment = homeNewFragment;
    }

    @Override
    public void onDoubleClick() {
    }
}
