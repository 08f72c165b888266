/*
 * When the list reaches its bottom, calls initContentLayout without touching pageIndex, so the
 * load uses whatever page index the activity currently holds.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AutoLoadMoreListView;

/**
 * 积分页面加载更多监听器
 */
class GradeLoadMoreListener implements AutoLoadMoreListView.LoadMoreListener {
    
    final GradeAndExperienceActivity activity;

    GradeLoadMoreListener(GradeAndExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.initContentLayout();
    }

    @Override
    public void onLoadFinished() {
    }
}
