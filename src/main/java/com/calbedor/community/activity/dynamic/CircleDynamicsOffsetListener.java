/*
 * Enables pull-to-refresh in the circle dynamics activity only while its app bar is fully
 * expanded.
 */
package com.calbedor.community.activity.dynamic;

import android.support.design.widget.AppBarLayout;

/*package*/ class CircleDynamicsOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    private final CircleDynamicsActivity activity;

    CircleDynamicsOffsetListener(CircleDynamicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // An offset of 0 means fully expanded; any negative value, such as -50 after scrolling up,
        // disables refreshing.
        if (offset >= 0) {
            activity.swipeRefreshLayout.setEnabled(true);
        } else {
            activity.swipeRefreshLayout.setEnabled(false);
        }
    }

}
