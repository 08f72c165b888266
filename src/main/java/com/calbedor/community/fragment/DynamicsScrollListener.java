package com.calbedor.community.fragment;

import android.support.v7.widget.RecyclerView;

import com.calbedor.community.common.interfaces.RecyclerScrollListener;

class DynamicsScrollListener extends RecyclerScrollListener {
    final DynamicsFragment dynamicsFragment;
    boolean hasMore = true;

    DynamicsScrollListener(DynamicsFragment fragment) {
        this.dynamicsFragment = fragment;
    }

    /**
     * When scrolling settles and the fragment reports more data, this switches to loading,
     * requests the page after the last item and records the load. Otherwise it shows the network
     * error state.
     */
    @Override
    public void onScrollIdle(int state) {
        if (this.dynamicsFragment.hasMore) {
            this.dynamicsFragment.onLoading();
            this.dynamicsFragment.presenter.loadMore(this.dynamicsFragment.circleId, this.dynamicsFragment.dynamicType,
                    this.dynamicsFragment.adapter.getLastItem());
            this.dynamicsFragment.loadByPageId("3001000");
        } else {
            this.dynamicsFragment.onNetworkError();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView,
                                     int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
