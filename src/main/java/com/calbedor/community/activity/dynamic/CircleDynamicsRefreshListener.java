/*
 * Pull-to-refresh handler for the circle detail page. It reloads each DynamicsFragment the user
 * can currently see, then refetches the circle itself through the presenter.
 */
package com.calbedor.community.activity.dynamic;

import android.support.v4.app.Fragment;

import com.calbedor.community.common.view.SwipeRefreshLayout;
import com.calbedor.community.fragment.DynamicsFragment;

import java.util.List;

/**
 * 圈子详情页，刷新监听
 *
 */
class CircleDynamicsRefreshListener implements SwipeRefreshLayout.RefreshListener {

    final CircleDynamicsActivity activity;

    CircleDynamicsRefreshListener(CircleDynamicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                // getUserVisibleHint filters out tabs that are not in view, so only the visible
                // list reloads; if several report visible, each one reloads.
                if (fragment instanceof DynamicsFragment && fragment.getUserVisibleHint()) {
                    ((DynamicsFragment) fragment).reload();
                }
            }
        }

        // 圈子详情
        if (activity.circleId > 0) {
            // A circleId of zero or below skips the circle reload.
            activity.presenter.loadCircle(activity.circleId);
        }
    }
}
