package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.BannerModel;

import java.util.ArrayList;

class HomeRecommendBannerCallback implements ResultCallback<ArrayList<BannerModel>> {

    final HomeRecommendPresenter presenter;

    HomeRecommendBannerCallback(HomeRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ArrayList<BannerModel> banners) {
        // Banners go to the list view as received, including null or empty. The card manager is
        // not updated here.
        presenter.listView.showBanners(banners);
        // Cleared on both outcomes so loadBanners can run again.
        presenter.loading = false;
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtils.showOrServerError(e.getMessage());
        presenter.loading = false;
    }

}
