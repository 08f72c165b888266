/*
 * Click handler for the detail page's error layout. It opens the more menu unless the layout
 * reports error state 3, in which case the click does nothing.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

class DetailErrorRetryClickListener implements View.OnClickListener {
    final DynamicDetailActivity activity;

    DetailErrorRetryClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getErrorLayout().getErrorState() != 3) {
            activity.showMoreMenu();
        }
    }
}
