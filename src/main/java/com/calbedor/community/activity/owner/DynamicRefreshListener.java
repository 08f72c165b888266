/*
 * On pull-to-refresh, asks the presenter for the first page of dynamic entries, passing 0 where
 * load-more passes the last entry's id, with size 20.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AHRefreshLayout;

/**
 * 下拉刷新，重新加载动态
 */
class DynamicRefreshListener implements AHRefreshLayout.RefreshListener {
    
    final MyDynamicFragment fragment;

    DynamicRefreshListener(MyDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.dynamicPresenter.loadPage(0, 20);
    }

    @Override
    public void onRefreshFinished() {
    }
}
