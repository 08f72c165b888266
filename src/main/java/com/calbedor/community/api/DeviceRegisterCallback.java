/*
 * Routes an emitted NetModel<DeviceRegisterModel> to a ResultCallback. A return code of 0 sends
 * the whole NetModel to onSuccess. A null model or a non-zero code sends an Exception whose
 * message UserRepository.getErrorMessage derives from the model.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DeviceRegisterModel;

import rx.Subscriber;

/**
 * 设备注册回调<br>
 * 
 *
 */
class DeviceRegisterCallback extends Subscriber {

    final UserRepository api;
    final ResultCallback listener;

    DeviceRegisterCallback(UserRepository api, ResultCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        // Stream errors bypass the return-code check and are wrapped directly in a new Exception.
        listener.onFailure(new Exception(error));
    }

    @Override
    public void onNext(Object result) {
        dispatchResult((NetModel<DeviceRegisterModel>) result);
    }

    public void dispatchResult(NetModel<DeviceRegisterModel> result) {
        if (null != result && result.getReturnCode() == 0) {
            if (null != listener) {
                listener.onSuccess(result);
            }
        } else {
            if (null != listener) {
                listener.onFailure(new Exception(api.getErrorMessage(result)));
            }
        }
    }
}
