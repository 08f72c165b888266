/*
 * Receives banners for the home dynamics screen and passes them to the presenter. It clears the
 * presenter's loading flag on success and on failure, so loadBanners can run again.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.BannerModel;

import java.util.ArrayList;

class HomeDynamicBannerCallback implements ResultCallback<ArrayList<BannerModel>> {

    final HomeDynamicPresenter presenter;

    HomeDynamicBannerCallback(HomeDynamicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ArrayList<BannerModel> banners) {
        // An empty list is turned into null, so the view and banner manager get null for "no
        // banners".
        if (banners != null && banners.size() > 0) {
            presenter.setBanners(banners);
        } else {
            presenter.setBanners(null);
        }
        presenter.loading = false;
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtils.showOrServerError(e.getMessage());
        presenter.loading = false;
    }

}
