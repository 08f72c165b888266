/*
 * Endless-scroll listener for the fan list. On each load-more request it asks fansPresenter for
 * the next page with the fragment's userUid, pageSize and lastFollowId as they stand then.
 */
package com.calbedor.community.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

/**
 * 粉丝列表滚动监听
 */
class ItemFragmentCardScrollListener extends BaseRecyclerAdapter.EndlessScrollListener {

    final ItemFragment fragment;

    ItemFragmentCardScrollListener(ItemFragment itemFragment, LinearLayoutManager layout, BaseRecyclerAdapter adapter) {
        super(layout, adapter);
        fragment = itemFragment;
    }

    @Override
    public void onLoadMore(int i) {
        fragment.fansPresenter.loadNextPage(fragment.userUid, fragment.pageSize, fragment.lastFollowId);
    }
}
