/*
 * Endless-scroll listener for the vote input list. When the base listener asks for more items, it
 * loads them for the activity's current search text.
 */
package com.calbedor.community.activity.posts;

import android.support.v7.widget.LinearLayoutManager;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter.EndlessScrollListener;

class VoteInputScrollListener extends EndlessScrollListener {

	final VoteInputActivity activity;

    VoteInputScrollListener(VoteInputActivity voteinputactivity, LinearLayoutManager linearlayoutmanager, BaseRecyclerAdapter baserecycleradapter)
    {
        super(linearlayoutmanager, baserecycleradapter);
        activity = voteinputactivity;
    }

    @Override
    public void onLoadMore(int i)
    {
    	// The current search text is passed with each page, so later pages follow the same query.
    	// The text watcher fills this same first argument with 1.
    	activity.presenter.loadKeywords(i, activity.getSearchText());
    }
}
