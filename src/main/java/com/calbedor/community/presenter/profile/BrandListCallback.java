/*
 * Reports a car-brand list response to MyCarPresenter's view. Any non-null response counts as a
 * success: its message goes to showLoadResult and its result list, possibly null, goes to
 * showBrands.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.ClubBrandModel;

import java.util.List;

class BrandListCallback implements ResultCallback<NetModel<List<ClubBrandModel>>> {

    final MyCarPresenter presenter;

    BrandListCallback(MyCarPresenter paramMyCarPresenter) {
        presenter = paramMyCarPresenter;
    }

    @Override
    public void onSuccess(NetModel<List<ClubBrandModel>> paramNetModel) {
        if (paramNetModel != null) {
            this.presenter.view.showLoadResult(true, paramNetModel.getMessage());
            this.presenter.view.showBrands(paramNetModel.getResult());
            return;
        }
        // A null response shows failure with no message, while an exception shows failure with its
        // own message.
        this.presenter.view.showLoadResult(false, null);
    }

    @Override
    public void onFailure(Exception paramException) {
        this.presenter.view.showLoadResult(false, paramException.getMessage());
    }
}
