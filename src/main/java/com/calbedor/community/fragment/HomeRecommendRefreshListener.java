/*
 * Pull-to-refresh handler that refreshes the feed and reloads banners unless the fragment's
 * needsLoad flag is set. It also reloads circles and reports a page view.
 */
package com.calbedor.community.fragment;

import com.calbedor.community.common.view.AHRefreshLayout;

/**
 * 刷新监听
 */
class HomeRecommendRefreshListener implements AHRefreshLayout.RefreshListener {

    final HomeRecommendFragment fragment;

    HomeRecommendRefreshListener(HomeRecommendFragment homeRecommendFragment) {
        fragment = homeRecommendFragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.refresh();
        // With needsLoad true, as the empty-state retry sets it, no banners are requested.
        if (!fragment.needsLoad) {
            fragment.presenter.loadBanners();
        }
        fragment.presenter.loadCircles();
        fragment.trackPageView("1004000");
    }

    @Override
    public void onRefreshFinished() {

    }
}
