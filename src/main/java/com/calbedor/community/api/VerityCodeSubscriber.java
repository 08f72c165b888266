/*
 * Delivers the verify-code NetModel to a ResultCallback on the main thread. onNext routes into
 * onVerityCodeResult, and an Rx error becomes onFailure wrapping the throwable.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.AutohomeVerityCodeModel;

import rx.Subscriber;

class VerityCodeSubscriber extends Subscriber {

    final UserApi api;
    final ResultCallback callback;

    VerityCodeSubscriber(UserApi api, ResultCallback callback) {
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
        onVerityCodeResult((NetModel) o);
    }

    public void onVerityCodeResult(NetModel<AutohomeVerityCodeModel> result) {
        // Null and any non-zero return code fail with api.getErrorMessage and return early;
        // otherwise the whole NetModel, not its inner result, reaches onSuccess.
        if (result == null || result.getReturnCode() != 0) {
            if (callback != null) callback.onFailure(new Exception(api.getErrorMessage(result)));
            return;
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
