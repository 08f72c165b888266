/*
 * Receives the NetModel<BindMobileCodeModel> emitted for a mobile code request and forwards it to
 * a ResultCallback. Return code 0 means success, and the whole NetModel is passed on. A null model
 * or any other code becomes a failure whose message comes from UserRepository.getErrorMessage.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.BindMobileCodeModel;

import rx.Subscriber;

/**
 * 验证绑定验证码是否过期<br>
 * 
 *
 */
class BindMobileCheckCallback extends Subscriber {

    final UserRepository api;
    final ResultCallback listener;

    BindMobileCheckCallback(UserRepository api, ResultCallback listener) {
        this.api = api;
        this.listener = listener;
    }
    
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        // Errors from the stream are wrapped in a new Exception, so the listener always sees one
        // failure type.
        listener.onFailure(new Exception(error));
    }

    @Override
    public void onNext(Object result) {
        dispatchResult((NetModel<BindMobileCodeModel>) result);
    }

    public void dispatchResult(NetModel<BindMobileCodeModel> result) {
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
