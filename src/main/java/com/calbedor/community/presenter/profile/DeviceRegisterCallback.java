/*
 * Receives the device registration result for MessageCountPresenter and ignores both success and
 * failure. Registration is therefore fire-and-forget, and its errors never reach the user.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DeviceRegisterModel;

class DeviceRegisterCallback implements ResultCallback<NetModel<DeviceRegisterModel>> {

    final MessageCountPresenter presenter;

    DeviceRegisterCallback(MessageCountPresenter paramMessageCountPresenter) {
        this.presenter = paramMessageCountPresenter;
    }

    @Override
    public void onSuccess(NetModel<DeviceRegisterModel> paramNetModel) {
    }

    @Override
    public void onFailure(Exception paramException) {
    }
}
