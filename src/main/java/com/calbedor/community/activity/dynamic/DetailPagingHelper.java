/*
 * Endless-scroll pager for the dynamic detail's comment list. Each requested page is loaded
 * through the presenter with false as the second flag and the adapter's current sort order, so
 * paging keeps the order the user chose.
 */
package com.calbedor.community.activity.dynamic;

import android.support.v7.widget.LinearLayoutManager;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

class DetailPagingHelper extends BaseRecyclerAdapter.EndlessScrollListener {
    final DynamicDetailActivity activity;

    DetailPagingHelper(DynamicDetailActivity activity, LinearLayoutManager layoutManager, BaseRecyclerAdapter adapter) {
        super(layoutManager, adapter);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int pageIndex) {
        activity.presenter.loadDetail(pageIndex, false, activity.adapter.isSortNewest());
    }
}
