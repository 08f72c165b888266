/*
 * On pull to refresh, calls the home dynamic presenter's refresh and tracks page view "1004000";
 * the finished callback does nothing.
 */
package com.calbedor.community.fragment;

import com.calbedor.community.common.view.AHRefreshLayout;

class HomeRefreshListener implements AHRefreshLayout.RefreshListener {
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.dynamicPresenter.refresh();
        this.fragment.trackPageView("1004000");
    }

    @Override
    public void onRefreshFinished() {
    }
}
