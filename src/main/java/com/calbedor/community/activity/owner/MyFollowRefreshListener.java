/*
 * Pull-to-refresh for MyFollowFragment reloads 20 users from cursor 0 through followPresenter; the
 * finish callback does nothing.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AHRefreshLayout;

class MyFollowRefreshListener implements AHRefreshLayout.RefreshListener {

    final MyFollowFragment fragment;

    MyFollowRefreshListener(final MyFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.followPresenter.loadPage(20, 0L);
    }

    @Override
    public void onRefreshFinished() {

    }
}
