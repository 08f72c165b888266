/*
 * Endless-scroll pager for the circle search list. When the base listener asks for another page,
 * it repeats the search for the activity's current search text with that page index, so later
 * pages follow the same query.
 */
package com.calbedor.community.activity.dynamic;

import android.support.v7.widget.LinearLayoutManager;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

class CircleLoadMoreHelper extends BaseRecyclerAdapter.EndlessScrollListener {
    final DynamicMultiCircleManagerActivity activity;

    CircleLoadMoreHelper(DynamicMultiCircleManagerActivity activity, LinearLayoutManager layoutManager, BaseRecyclerAdapter adapter) {
        super(layoutManager, adapter);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int pageIndex) {
        activity.presenter.searchTopics(activity.getSearchText(), pageIndex);
    }
}
