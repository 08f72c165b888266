/*
 * Feeds the list's load-more callback into the search presenter, passing the activity's current
 * keyword and its accumulated results list so the next page belongs to the same query;
 * onLoadFinished does nothing.
 */
package com.calbedor.community.activity.circle;

import com.calbedor.community.common.view.AutoLoadMoreListView;

class LoadMoreListener implements AutoLoadMoreListView.LoadMoreListener {
    final CircleSearchActivity activity;

    LoadMoreListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.circleSearchPresenter.searchMore(this.activity.keyword, this.activity.circleResults);
    }

    @Override
    public void onLoadFinished() {
    }
}
