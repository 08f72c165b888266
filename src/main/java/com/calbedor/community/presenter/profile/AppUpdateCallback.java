/*
 * Receives the reply to an update check and forwards it to the presenter's view: a version result
 * to display, or the exception message on failure.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UpdateVersionModel;

class AppUpdateCallback implements ResultCallback<NetModel<UpdateVersionModel>> {
    final AppSettingPresenter presenter;

    AppUpdateCallback(AppSettingPresenter aP) {
        this.presenter = aP;
    }

    @Override
    public void onSuccess(NetModel<UpdateVersionModel> updateVersionModelNetModel) {
        // A null reply, or a reply without a result, stops here, so the view gets neither a
        // version nor a failure call.
        if (updateVersionModelNetModel == null || updateVersionModelNetModel.getResult() == null) {
            return;
        }

        presenter.view.showUpdateVersion(updateVersionModelNetModel.getResult());
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.onCheckUpdateFailed(e.getMessage());
    }
}
