/*
 * Pull-to-refresh for MyFansFragment: onRefresh restarts the list through fansPresenter from
 * cursor 0, and the finish callback has no work.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AHRefreshLayout;

class MyFansRefreshListener implements AHRefreshLayout.RefreshListener {

    final MyFansFragment fragment;

    MyFansRefreshListener(final MyFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // reload the first page of 20
        fragment.fansPresenter.loadPage(20, 0L);
    }

    @Override
    public void onRefreshFinished() {

    }
}
