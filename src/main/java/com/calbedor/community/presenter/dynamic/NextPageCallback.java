package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.CircleDynamicsResult;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import java.util.ArrayList;

/**
 * Appends the next page to the caller's list and hands that same list back to the view.
 */
class NextPageCallback implements ResultCallback<CircleDynamicsResult> {

    final DynamicListPresenter presenter;
    final ArrayList<DynamicAndReplyModel> list;
    NextPageCallback(DynamicListPresenter presenter, ArrayList<DynamicAndReplyModel> list){

        this.presenter = presenter;
        this.list = list;
    }
    @Override
    public void onSuccess(CircleDynamicsResult result) {
        if(result == null){
            presenter.view.onNetworkError();
            return;
        }
        ArrayList<DynamicAndReplyModel> dynamics = null;
        DynamicAndReplyResult dynamicResult = result.getHotDynamicsResult();
        if(dynamicResult != null){
            final int pageCount = dynamicResult.getPageCount();
            presenter.pageIndex = dynamicResult.getPageIndex();
            presenter.view.setHasMore(presenter.pageIndex < pageCount);
            presenter.pageId = dynamicResult.getPageId();
            dynamics = dynamicResult.getDynamicAndReplyList();
        }
        // An empty page leaves the list untouched and skips onDynamicsLoaded.
        if(dynamics != null && dynamics.size() > 0) {
            list.addAll(dynamics);
            presenter.view.onDynamicsLoaded(list);
        }
        // This runs after every non-null result, whether or not items were added.
        presenter.view.onNetworkError();
    }

    @Override
    public void onFailure(Exception ex) {
        ToastUtils.showOrServerError(ex.getMessage());
        presenter.view.showErrorState(ex.getMessage());
    }
}
