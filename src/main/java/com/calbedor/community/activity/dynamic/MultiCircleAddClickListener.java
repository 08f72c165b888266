/*
 * Click handler that starts a topic search with the activity's current search text.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 按当前搜索文字发起查询
 */
class MultiCircleAddClickListener implements View.OnClickListener {

    final DynamicMultiCircleManagerActivity activity;

    MultiCircleAddClickListener(DynamicMultiCircleManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The second argument is fixed at 1 for every click.
        activity.presenter.searchTopics(activity.getSearchText(), 1);
    }

}
