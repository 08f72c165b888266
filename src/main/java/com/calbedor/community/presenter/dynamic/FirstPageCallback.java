package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.model.model.CircleDynamicsResult;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import java.util.ArrayList;

/**
 * Builds the first page: recommended items come first, each set to type 3, followed by the hot
 * list.
 */
class FirstPageCallback implements ResultCallback<CircleDynamicsResult> {
    final DynamicListPresenter presenter;

    FirstPageCallback(DynamicListPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CircleDynamicsResult result) {
        if (result == null) {
            presenter.view.onError(3);
            return;
        }
        ArrayList<DynamicAndReplyModel> rawDynamics = new ArrayList<>();
        ArrayList<DynamicAndReplyModel> recommends = result.getRecommendDynamics();
        if (recommends != null && recommends.size() > 0) {
            // recommendCount changes only when recommendations are present; otherwise the previous
            // count stays.
            presenter.recommendCount = recommends.size();
            for (DynamicAndReplyModel recommend : recommends)
                recommend.setType(3);
            rawDynamics.addAll(recommends);
        }

        ArrayList<DynamicAndReplyModel> dynamics = null;
        DynamicAndReplyResult dynamicResult = result.getHotDynamicsResult();
        if (dynamicResult != null) {
            final int pageCount = dynamicResult.getPageCount();
            presenter.pageIndex = dynamicResult.getPageIndex();
            // More pages exist while the reported index is below the page count, e.g. index 2 of 5
            // gives true.
            presenter.view.setHasMore(presenter.pageIndex < pageCount);
            presenter.pageId = dynamicResult.getPageId();
            dynamics = dynamicResult.getDynamicAndReplyList();
        }
        if (dynamics != null && dynamics.size() > 0)
            rawDynamics.addAll(dynamics);
        // The view gets the list even when empty; onError then gets 3 for an empty list and 4
        // otherwise.
        presenter.view.onDynamicsLoaded(rawDynamics);

        int error = (rawDynamics == null
                || rawDynamics.size() == 0
        ) ? 3 : 4;
        presenter.view.onError(error);
    }

    @Override
    public void onFailure(Exception ex) {
        presenter.view.showErrorState(ex.getMessage());
        presenter.view.onError(5);
    }
}
