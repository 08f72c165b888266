package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.data.LoadableView;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import java.util.ArrayList;

/**
 * Handles a follow-up page. loadedList is the caller's list and is appended to in place.
 */
class HomeDynamicMoreCallback implements LoadableView<DynamicAndReplyResult> {

    final HomeDynamicPresenter presenter;
    final ArrayList            loadedList;

    HomeDynamicMoreCallback(HomeDynamicPresenter presenter, ArrayList loadedList) {
        this.presenter = presenter;
        this.loadedList = loadedList;
    }

    @Override
    public void onSuccess(DynamicAndReplyResult result) {
        if (result != null) {
            presenter.pageIndex = result.getPageIndex();
            ArrayList<DynamicAndReplyModel> items = result.getDynamicAndReplyList();
            // An empty list also gives hasMore false, because 0 is not over four. A null list sets
            // it explicitly.
            if (items != null) {
                presenter.listView.setHasMore(items.size() > 4);
                loadedList.addAll(items);
                presenter.listView.onDynamicsLoaded(loadedList);
            } else {
                presenter.listView.setHasMore(false);
            }
            presenter.listView.onNetworkError();
        } else {
            presenter.listView.onNetworkError();
        }
    }

    /**
     * Failure shows the error rather than calling finishLoadMore.
     */
    @Override
    public void onFailure(Exception e) {
        ToastUtils.showOrServerError(e.getMessage());
        presenter.listView.showErrorState(e.getMessage());
    }

    /**
     * The start signal uses the refresh indicator, the same as the first-page callback.
     */
    @Override
    public void onStart() {
        presenter.listView.showLoadingState();
    }

}
