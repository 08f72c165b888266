/*
 * Turns an emitted NetModel<MobileValidCodeModel> into ResultCallback calls. On return code 0 the
 * whole model goes to onSuccess; otherwise onFailure gets an Exception whose message comes from
 * getErrorMessage. That message comes from a UserApi rather than a UserRepository.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MobileValidCodeModel;

import rx.Subscriber;

/**
 * 获得手机验证码
 *
 */
class MobileValidCodeCallback extends Subscriber {

    final UserApi api;
    final ResultCallback listener;

    MobileValidCodeCallback(UserApi api, ResultCallback listener) {
        this.api = api;
        this.listener = listener;
    }
    
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        // onError wraps the throwable without consulting UserApi, so its message is not run
        // through getErrorMessage.
        listener.onFailure(new Exception(error));
    }

    @Override
    public void onNext(Object result) {
        dispatchResult((NetModel<MobileValidCodeModel>) result);
    }

    public void dispatchResult(NetModel<MobileValidCodeModel> result) {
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
