package com.calbedor.community.common.interfaces;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list comes to rest with its last item in view, once until
 * onLoadMoreComplete, and not while disabled or after setHasMore(false).
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    private boolean enabled = true;
    private boolean hasMore = true;
    private boolean loading;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && enabled && hasMore && !loading && manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            loading = true;
            onLoadMore(newState);
        }
    }

    public abstract void onLoadMore(int scrollState);

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** The page asked for by onLoadMore arrived or failed. */
    public void onLoadMoreComplete() {
        loading = false;
    }

    /** The list was reloaded from its first page. */
    public void onRefreshComplete() {
        loading = false;
        hasMore = true;
    }
}
