/*
 * Passes a location response to LocationPresenter's view. Any non-null model counts as a success
 * regardless of its return code: its message goes to showLoadResult and its result to
 * showLocation. A null model or an exception reports failure.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyLocationModel;

class LocationCallback implements ResultCallback<NetModel<MyLocationModel>> {

    final LocationPresenter presenter;

    LocationCallback(LocationPresenter paramLocationPresenter) {
        this.presenter = paramLocationPresenter;
    }

    @Override
    public void onSuccess(NetModel<MyLocationModel> paramNetModel) {
        if (paramNetModel != null) {
            this.presenter.view.showLoadResult(true, paramNetModel.getMessage());
            this.presenter.view.showLocation(paramNetModel.getResult());
            return;
        }
        this.presenter.view.showLoadResult(false, null);
    }

    @Override
    public void onFailure(Exception paramException) {
        this.presenter.view.showLoadResult(false, paramException.getMessage());
    }
}
