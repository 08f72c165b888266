/*
 * Unwraps a NetModel<Boolean> into a ResultCallback call. A non-null model with return code 0
 * hands its Boolean payload to onSuccess. Any other case hands onFailure an Exception carrying
 * UserRepository's error message for that model.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;

import rx.Subscriber;

/**
 * 布尔结果回调<br>
 * 
 *
 */
class BooleanResultCallback extends Subscriber {

    final UserRepository api;
    final ResultCallback listener;

    BooleanResultCallback(UserRepository api,ResultCallback listener) {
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
        dispatchResult((NetModel<Boolean>) result);
    }

    public void dispatchResult(NetModel<Boolean> result) {
        if (null != result && result.getReturnCode() == 0) {
            if (null != listener) {
                // The payload is passed through unchecked, so it may itself be null even on
                // success.
                listener.onSuccess(result.result);
            }
        } else {
            if (null != listener) {
                listener.onFailure(new Exception(api.getErrorMessage(result)));
            }
        }
    }

}
