package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.common.net.NetRequest;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import java.util.ArrayList;

/**
 * Appends a follow-up page to the caller's list in place and shows the whole list again.
 */
class HomeRecommendMoreCallback implements NetCallback<NetModel<DynamicAndReplyResult>> {

    final HomeRecommendPresenter presenter;
    final ArrayList loadedList;

    HomeRecommendMoreCallback(HomeRecommendPresenter presenter, ArrayList loadedList) {
        this.presenter = presenter;
        this.loadedList = loadedList;
    }

    @Override
    public void onSuccess(NetRequest request, NetModel<DynamicAndReplyResult> response) {
        // A missing response or result is reported as an error with a fixed message, instead of
        // finishing load-more.
        if (null != response && null != response.getResult()) {
            ArrayList<DynamicAndReplyModel> items = response.getResult().getDynamicAndReplyList();
            if (items != null && items.size() > 0) {
                // Models are parsed before they are appended.
                for (DynamicAndReplyModel model : items) {
                    if (model != null) {
                        model.parseData();
                    }
                }
            }


            DynamicAndReplyResult result = response.getResult();
            if (result != null) {
                // pageIndex comes from the result even when its list is null.
                presenter.pageIndex = result.getPageIndex();
                ArrayList<DynamicAndReplyModel> items1 = result.getDynamicAndReplyList();
                // An empty list gives hasMore false, since 0 is not over four. A null list sets
                // false directly.
                if (items1 != null) {
                    presenter.listView.setHasMore(items1.size() > 4);
                    loadedList.addAll(items1);
                    presenter.listView.onDynamicsLoaded(loadedList);
                } else {
                    presenter.listView.setHasMore(false);
                }
                presenter.listView.onNetworkError();
            } else {
                presenter.listView.onNetworkError();
            }
        } else {
            ToastUtils.showOrServerError("网络错误，请重试");
            presenter.listView.showErrorState("网络错误，请重试");
        }
    }

    /**
     * Failure shows the error instead of calling finishLoadMore.
     */
    @Override
    public void onFailure(NetRequest request, AhNetException exception) {
        ToastUtils.showOrServerError(exception.getMessage());
        presenter.listView.showErrorState(exception.getMessage());
    }

}
