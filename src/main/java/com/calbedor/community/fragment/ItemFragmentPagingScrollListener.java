/*
 * Endless-scroll listener for the user's dynamics list. It requests the next page from
 * dynamicPresenter with userUid, lastDynamicId, pageSize and ownerUid, read from the fragment when
 * more is needed.
 */
package com.calbedor.community.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

/**
 * 状态列表滚动事件监听
 */
class ItemFragmentPagingScrollListener extends BaseRecyclerAdapter.EndlessScrollListener {

    final ItemFragment fragment;

    ItemFragmentPagingScrollListener(ItemFragment itemFragment, LinearLayoutManager layout, BaseRecyclerAdapter adapter) {
        super(layout, adapter);
        fragment = itemFragment;
    }

    @Override
    public void onLoadMore(int i) {
        fragment.dynamicPresenter.loadDynamics(fragment.userUid, fragment.lastDynamicId, fragment.pageSize, fragment.ownerUid);
    }
}
