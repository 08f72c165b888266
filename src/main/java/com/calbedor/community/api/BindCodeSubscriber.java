/*
 * Turns the single NetModel from BindCodeFetcher into ResultCallback calls on the main thread:
 * onNext hands it to onBindCodeResult, and an Rx error becomes onFailure wrapping the throwable.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.BindMobileCodeModel;

import rx.Subscriber;

class BindCodeSubscriber extends Subscriber {

    final UserApi api;
    final ResultCallback callback;

    BindCodeSubscriber(UserApi api, ResultCallback callback) {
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
        onBindCodeResult((NetModel) o);
    }

    public void onBindCodeResult(NetModel<BindMobileCodeModel> result) {
        // A null model from a failed fetch and any non-zero return code both fail with the text
        // from api.getErrorMessage. On success the whole NetModel, not its inner result, goes to
        // the callback.
        if (result == null || result.getReturnCode() != 0) {
            if (callback != null)
                callback.onFailure(new Exception(api.getErrorMessage(result)));
            return;
        }
        if (callback != null) callback.onSuccess(result);
    }
}
