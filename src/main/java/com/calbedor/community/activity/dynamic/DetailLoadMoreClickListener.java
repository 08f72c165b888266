/*
 * Click handler that asks the presenter to refresh, passing false as the first flag and the
 * adapter's current sort order.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

class DetailLoadMoreClickListener implements View.OnClickListener {
    final DynamicDetailActivity activity;

    DetailLoadMoreClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.refresh(false, activity.adapter.isSortNewest());
    }
}
