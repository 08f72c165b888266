/*
 * Drives paging for the dynamics list: when the base scroll listener reports a load-more, it
 * checks the fragment's hasMore flag. If set, it shows the loading state, requests the next page
 * with a copy of the current items and loads page id "3001000"; otherwise it ends the load-more.
 */
package com.calbedor.community.fragment;

import android.support.v7.widget.RecyclerView;

import com.calbedor.community.common.interfaces.RecyclerScrollListener;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.ArrayList;

class DynamicsScrollListener extends RecyclerScrollListener {
    final DynamicsFragment dynamicsFragment;
    boolean hasMore = true;

    DynamicsScrollListener(DynamicsFragment fragment) {
        this.dynamicsFragment = fragment;
    }

    @Override
    public void onLoadMore(int state) {
        // Reads the fragment's flag, not this class's own hasMore field.
        if (this.dynamicsFragment.hasMore) {
            this.dynamicsFragment.showLoadingState();
            this.dynamicsFragment.presenter.loadNextPage(this.dynamicsFragment.circleId, this.dynamicsFragment.dynamicType,
                    new ArrayList<DynamicAndReplyModel>(this.dynamicsFragment.adapter.getItems()));
            this.dynamicsFragment.loadByPageId("3001000");
        } else {
            this.dynamicsFragment.onLoadMoreComplete();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView,
                                     int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
