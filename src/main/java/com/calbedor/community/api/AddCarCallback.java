/*
 * Turns the single NetModel<AddCarResposeModel> emitted by a fetch into one ResultCallback call. A
 * non-null model with return code 0 reports its unwrapped payload as success. Anything else,
 * including a null model, reports failure with a message from UserRepository.getErrorMessage.
 * Stream errors are wrapped in a new Exception and reported as failure too.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.AddCarResposeModel;

import rx.Subscriber;

/**
 * 添加车型回调<br>
 * 
 *
 */
class AddCarCallback extends Subscriber {

    final UserRepository api;
    final ResultCallback listener;

    AddCarCallback(UserRepository api, ResultCallback listener) {
        this.api = api;
        this.listener = listener;
    }
    
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        listener.onFailure(new Exception(e));
    }

    @Override
    public void onNext(Object result) {
        dispatchResult((NetModel<AddCarResposeModel>) result);
    }

    public void dispatchResult(NetModel<AddCarResposeModel> result) {
        if (null != result && result.getReturnCode() == 0) {
            if (null != listener) {
                // Only the payload field reaches the listener, not the NetModel envelope.
                listener.onSuccess(result.result);
            }
        } else {
            if (null != listener) {
                listener.onFailure(new Exception(api.getErrorMessage(result)));
            }
        }
    }

}
