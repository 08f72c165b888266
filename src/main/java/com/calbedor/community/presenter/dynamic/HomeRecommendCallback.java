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
 * Handles the first page from the raw network model. It parses the models itself, because this
 * path has no parser step.
 */
class HomeRecommendCallback implements NetCallback<NetModel<DynamicAndReplyResult>> {

    final HomeRecommendPresenter presenter;

    HomeRecommendCallback(HomeRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetRequest request, NetModel<DynamicAndReplyResult> response) {
        // A null response or null result only stops the refresh.
        if (null != response && null != response.getResult()) {
            ArrayList<DynamicAndReplyModel> items = response.getResult().getDynamicAndReplyList();
            if (items != null && items.size() > 0) {
                // parseData runs on every non-null model before the list is shown or cached.
                for (DynamicAndReplyModel model : items) {
                    if (model != null) {
                        model.parseData();
                    }
                }
            }


            DynamicAndReplyResult result = response.getResult();
            if (result != null) {
                // pageIndex comes from any non-null result. Items and cache are replaced only when
                // the list is non-empty.
                presenter.pageIndex = result.getPageIndex();
                ArrayList<DynamicAndReplyModel> items2 = result.getDynamicAndReplyList();
                if (items2 != null && items2.size() > 0) {
                    // Paging continues only when the page has more than four items: 5 keeps it, 4
                    // ends it.
                    presenter.listView.setHasMore(items2.size() > 4);
                    presenter.listView.onDynamicsLoaded(items2);
                    presenter.saveCache(result);
                }

                // The refresh indicator stops on every success path, including an empty page.
                presenter.listView.onRefreshComplete();
            } else {
                presenter.listView.onRefreshComplete();
            }
        } else {
            presenter.listView.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(NetRequest request, AhNetException exception) {
        ToastUtils.showOrServerError(exception.getMessage());
        presenter.listView.onRefreshComplete();
    }

}
