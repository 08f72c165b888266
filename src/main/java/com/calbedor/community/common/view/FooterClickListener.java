package com.calbedor.community.common.view;

import android.view.View;

/**
 * A tap on the AutoLoadMoreListView footer or its button loads the next page, unless one is loading
 * or there is no more.
 */
class FooterClickListener implements View.OnClickListener {
    final AutoLoadMoreListView listView;

    FooterClickListener(AutoLoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        if (!listView.isLoading && !listView.isEnd() && listView.loadMoreListener != null) {
            listView.isLoading = true;
            listView.setFootViewState(3);
            if (listView.openThread) {
                listView.new LoadMoreTask().execute();
            } else {
                listView.loadMoreListener.onLoadMore();
            }
        }
    }
}
