/*
 * Handles load-more requests from the scroll-listener base class for the members list.
 */
package com.calbedor.community.activity.circle;

import com.calbedor.community.common.interfaces.RecyclerScrollListener;
import com.calbedor.community.model.model.CircleMemberModel;

import java.util.ArrayList;

class MembersRefreshListener extends RecyclerScrollListener {
    final CircleMembersActivity activity;

    MembersRefreshListener(CircleMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int newState) {
        // With more pages, the footer shows loading and the presenter gets the circle id plus a
        // new list copied from the adapter's items. Without them, showContentState resets the
        // footer and marks loading complete.
        if (activity.showFollowOnly) {
            // 加载更多关注用户
            activity.showLoadingState();

            activity.memberPresenter.loadMorePage(activity.circleId, new ArrayList<CircleMemberModel>(activity.memberAdapter.getItems()));

            activity.trackPageView("3003000");
        } else {
            activity.showContentState();
        }
    }
}
