/*
 * Shows the pinned comment title bar in the dynamic detail activity once the list scrolls into the
 * comment area, and hides it when scrolling back above.
 */
package com.calbedor.community.activity.dynamic;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/*package*/ class DynamicDetailScrollListener extends RecyclerView.OnScrollListener {

    private final DynamicDetailActivity activity;

    DynamicDetailScrollListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The list must use a LinearLayoutManager for this cast.
        int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        //滚动到评论区域
        if (lastPosition >= activity.adapter.getContentItemCount()) {
            // With 5 content items, positions 0 to 4 are content, so a last visible position of 5
            // or more means comments are on screen.
            if (activity.commentTitleLayout.getVisibility() == View.GONE) {
                activity.commentTitleLayout.setVisibility(View.VISIBLE);
                // The sort title is refreshed only when the bar first appears, not on every scroll
                // event.
                activity.updateCommentSortTitle();
            }
        } else {
            if (activity.commentTitleLayout.getVisibility() == View.VISIBLE) {
                activity.commentTitleLayout.setVisibility(View.GONE);
            }
        }
    }
}
