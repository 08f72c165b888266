/*
 * On pull-to-refresh, resets the activity's pageIndex to 0 and then calls initContentLayout, so
 * loading starts again from the first page.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AHRefreshLayout;

/**
 * 积分页面刷新监听器
 */
class GradeRefreshListener implements AHRefreshLayout.RefreshListener {
    
    final GradeAndExperienceActivity activity;

    GradeRefreshListener(GradeAndExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 0;
        activity.initContentLayout();
    }

    @Override
    public void onRefreshFinished() {
    }
}
