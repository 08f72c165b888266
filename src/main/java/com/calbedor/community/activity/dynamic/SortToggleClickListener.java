/*
 * Flips the detail adapter's sort between newest-first and the other order, marks the activity as
 * loaded, and asks it to reload the comments. Each click reverses the order once.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

class SortToggleClickListener implements View.OnClickListener {
    final DynamicDetailActivity activity;

    SortToggleClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hasLoaded = true;
        activity.adapter.setSortNewest(!activity.adapter.isSortNewest());
        activity.refreshComments();
    }
}
