/*
 * Delivers the NetModel<Boolean> from UserApi.verifyBindCode to a ResultCallback: onNext routes
 * into onBooleanResult, and Rx errors become onFailure.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;

import rx.Subscriber;

class BooleanResultSubscriber extends Subscriber {

    final UserApi api;
    final ResultCallback callback;

    BooleanResultSubscriber(UserApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(new Exception(e));
    }

    @Override
    public void onNext(Object o) {
        onBooleanResult((NetModel) o);
    }

    public void onBooleanResult(NetModel<Boolean> result) {
        // Success needs a non-null model with return code 0 and passes the whole model on. A null
        // model or any other code takes the failure branch with api.getErrorMessage(result).
        if (result != null && result.getReturnCode() == 0) {
            if (callback != null) callback.onSuccess(result);
        } else {
            if (callback != null) callback.onFailure(new Exception(api.getErrorMessage(result)));
        }
    }
}
