/*
 * Recommend feed scroll listener that asks for the next page at the end of the list, but only
 * while the fragment is visible; otherwise it switches to no-more. It also fades the tool bar in
 * as the header item scrolls away.
 */
package com.calbedor.community.fragment;

import android.support.v7.widget.RecyclerView;

import com.calbedor.community.R;
import com.calbedor.community.common.interfaces.RecyclerScrollListener;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.ArrayList;

/**
 * 滚动监听
 */
class HomeRecommendScrollListener extends RecyclerScrollListener {

    final HomeRecommendFragment fragment;

    float startOffset = HomeHeaderFragment.imageHeight;
    float titleHeight = ResourceUtils.getContext().getResources().getDimension(R.dimen.title_layout_height);

    HomeRecommendScrollListener(HomeRecommendFragment homeRecommendFragment) {
        fragment = homeRecommendFragment;
    }

    @Override
    public void onLoadMore(int scrollState) {
        if (fragment.visibleToUser) {
            fragment.showLoadingState();
            fragment.presenter.loadMore(new ArrayList<DynamicAndReplyModel>(fragment.adapter.getItems()));
            fragment.trackPageView("1004000");
        } else {
            fragment.showNoMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder != null && viewHolder.getItemViewType() == -2) {//首项为头部时，按其底边位置调整标题栏透明度
            float bottom = viewHolder.itemView.getBottom();
            if (bottom < titleHeight) {
                return;
            }
            // Alpha grows from 0 when the header bottom is at startOffset to 1 at titleHeight;
            // with startOffset 600 and titleHeight 100, a bottom of 350 gives (600-350)/500 = 0.5.
            // Below titleHeight the early return keeps the last alpha.
            float alpha = (startOffset - bottom) / (startOffset - titleHeight);

            fragment.toolBar.setAlpha(alpha);
            // Taps reach the tool bar only once it is more than 40 percent opaque.
            fragment.toolBar.setClickable(alpha > 0.4F);
        } else {
            // Any other first item, or none laid out, leaves the tool bar fully opaque and
            // clickable.
            fragment.toolBar.setAlpha(1f);
            fragment.toolBar.setClickable(true);
        }
    }
}
