package com.calbedor.community.activity.circle;

import com.calbedor.community.common.view.AutoLoadMoreListView;

class LoadMoreListener implements AutoLoadMoreListView.OnLoadMoreListener {
    final CircleSearchActivity activity;

    LoadMoreListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.searchPresenter.searchCircles(this.activity.keyword, this.activity.circleResults);
    }

    @Override
    public void onLoadFinished() {
    }
}
