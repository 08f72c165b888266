/*
 * Loads the next page of MyFollowFragment's list when the list view asks for more, using the id of
 * the adapter's last row as the cursor and a page size of 20.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AutoLoadMoreListView;
import com.calbedor.community.model.model.FollowFansUserModel;

class MyFollowLoadMoreListener implements AutoLoadMoreListView.LoadMoreListener {

    final MyFollowFragment fragment;

    MyFollowLoadMoreListener(final MyFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // An empty adapter has no last id, so nothing is requested.
        if (fragment.followAdapter.getCount() > 0) {
            // the next page starts after the id of the last loaded user
            FollowFansUserModel model = fragment.followAdapter.getModel(fragment.followAdapter.getCount() - 1);
            fragment.followPresenter.loadPage(20, model.getId());
        }
    }

    @Override
    public void onLoadFinished() {

    }
}
