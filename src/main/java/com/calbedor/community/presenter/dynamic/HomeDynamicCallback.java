package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.data.LoadableView;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import java.util.ArrayList;

/**
 * Handles the first page from the network.
 */
class HomeDynamicCallback implements LoadableView<DynamicAndReplyResult> {

    final HomeDynamicPresenter presenter;

    HomeDynamicCallback(HomeDynamicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DynamicAndReplyResult result) {
        if (result != null) {
            // pageIndex is taken from any non-null result, even one with an empty list.
            presenter.pageIndex = result.getPageIndex();
            ArrayList<DynamicAndReplyModel> items = result.getDynamicAndReplyList();
            // An empty or missing list keeps the current items and cache. Only a non-empty page
            // replaces both.
            if (items != null && items.size() > 0) {
                // More pages are assumed only when this page has more than four items: 5 keeps
                // paging, 4 stops it.
                presenter.listView.setHasMore(items.size() > 4);
                presenter.listView.onDynamicsLoaded(items);
                presenter.saveCache(result);
            }

            presenter.listView.onRefreshComplete();
        } else {
            presenter.listView.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtils.showOrServerError(e.getMessage());
        presenter.listView.onRefreshComplete();
    }

    @Override
    public void onStart() {
        presenter.listView.showLoadingState();
    }

}
