/*
 * Tool bar double-tap handler for the recommend page that smoothly scrolls the fragment's recycler
 * view back to position 0.
 */
package com.calbedor.community.fragment;

import com.calbedor.community.common.view.ToolBarLayout;

/**
 * 推荐界面的工具条监听器
 */
class HomeRecommendToolBarListener implements ToolBarLayout.ToolBarListener {

    final HomeRecommendFragment fragment;

    HomeRecommendToolBarListener(HomeRecommendFragment homeRecommendFragment) {
        fragment = homeRecommendFragment;
    }

    @Override
    public void onDoubleClick() {
        fragment.recyclerView.smoothScrollToPosition(0);
    }
}
