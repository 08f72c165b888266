/*
 * Endless-scroll listener for the follow list. On each load-more request it asks followPresenter
 * for the next page with userUid, pageSize and lastFollowId, read from the fragment at that
 * moment.
 */
package com.calbedor.community.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

/**
 * 关注列表滚动监听
 */
class ItemFragmentBannerScrollListener extends BaseRecyclerAdapter.EndlessScrollListener {

    final ItemFragment fragment;

    ItemFragmentBannerScrollListener(ItemFragment itemFragment, LinearLayoutManager layout, BaseRecyclerAdapter adapter) {
        super(layout, adapter);
        fragment = itemFragment;
    }

    @Override
    public void onLoadMore(int i) {
        fragment.followPresenter.loadNextPage(fragment.userUid, fragment.pageSize, fragment.lastFollowId);
    }
}
