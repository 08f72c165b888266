/*
 * Holder for the footer row of a paged list. It looks up the load-more, loading and load-failed
 * views inside the footer layout and keeps the LoadingViewFactory passed to it as parent.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;

class LoadMoreViewHolder extends BaseRecyclerAdapter.ItemHolderBase {


    final LoadingViewFactory parent;

    LoadMoreViewHolder(LoadingViewFactory parent, View itemView) {
        super(itemView);
        this.parent = parent;
    }

    @Override
    protected void initViews() {
        loadMoreView = itemView.findViewById(R.id.list_item_load_more);
        loadingView = itemView.findViewById(R.id.list_item_loading);
        loadFailedView = itemView.findViewById(R.id.list_item_load_failed);
    }


}
