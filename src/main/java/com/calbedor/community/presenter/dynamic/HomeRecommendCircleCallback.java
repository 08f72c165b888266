package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.common.net.NetRequest;
import com.calbedor.community.model.model.CircleDescribeModel;

import java.util.ArrayList;

class HomeRecommendCircleCallback implements NetCallback<ArrayList<CircleDescribeModel>> {

    final HomeRecommendPresenter presenter;

    HomeRecommendCircleCallback(HomeRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetRequest request, ArrayList<CircleDescribeModel> response) {
        // The circle list is passed on as received, null included.
        presenter.listView.showCircles(response);
    }

    /**
     * Failures are ignored, and the circles already shown stay as they are.
     */
    @Override
    public void onFailure(NetRequest request, AhNetException exception) {

    }

}
