/*
 * Adds paging and a fading tool bar to the home feed: load-more requests come from the base scroll
 * listener, and each scroll recomputes the tool bar's alpha from how far the header item has
 * moved.
 */
package com.calbedor.community.fragment;

import android.support.v7.widget.RecyclerView;

import com.calbedor.community.R;
import com.calbedor.community.common.interfaces.RecyclerScrollListener;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.ArrayList;

class HomeScrollListener extends RecyclerScrollListener {
    final HomeFragment homeFragment;
    /**
     * Read once when the listener is built, so later changes to HomeHeaderFragment.imageHeight are
     * not seen.
     */
    float headerHeight = HomeHeaderFragment.imageHeight;
    float titleHeight = ResourceUtils.getContext().getResources().getDimension(R.dimen.title_layout_height);

    HomeScrollListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onLoadMore(int state) {
        // Loading depends on the fragment being visible to the user; otherwise showNoMore is
        // called instead.
        if (this.homeFragment.visibleToUser) {
            this.homeFragment.showLoadingState();
            this.homeFragment.dynamicPresenter.loadMore(new ArrayList<DynamicAndReplyModel>(this.homeFragment.dynamicAdapter.getItems()));
            this.homeFragment.trackPageView("1004000");
        } else {
            this.homeFragment.showNoMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A view type of -2 is taken as the header; if position 0 is not laid out or has another
        // type, the tool bar is fully shown and clickable.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);

        // fade the tool bar in while the header scrolls out of view
        if ((viewHolder != null) && (viewHolder.getItemViewType() == -2)) {
            float bottom = viewHolder.itemView.getBottom();

            if (bottom >= this.titleHeight) {
                // Example: header 300, title 100, bottom 200 gives (300-200)/(300-100) = 0.5, so
                // the bar is half visible and clickable since 0.5 > 0.4. When the bottom falls
                // below the title height, the last alpha is kept.
                float alpha = (this.headerHeight - bottom) / (this.headerHeight - this.titleHeight);
                this.homeFragment.toolBar.setAlpha(alpha);
                this.homeFragment.toolBar.setClickable(alpha > 0.4f);
            }
        } else {
            this.homeFragment.toolBar.setAlpha(1.0F);
            this.homeFragment.toolBar.setClickable(true);
        }
    }
}
