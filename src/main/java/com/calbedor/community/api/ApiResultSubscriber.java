/*
 * Receives one user-info NetModel from an RxJava stream and turns it into a single ResultCallback
 * call: a model with return code 0 is delivered as success, and anything else is delivered as an
 * Exception.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

import rx.Subscriber;

class ApiResultSubscriber extends Subscriber {
    final UserApi api;
    final ResultCallback callback;

    ApiResultSubscriber(UserApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Stream errors are wrapped in a new Exception, the same type the callback gets for a
        // failed return code.
        callback.onResult(new Exception(throwable));
    }

    @Override
    public void onNext(Object netModel) {
        deliverResult((NetModel<UserInfoModel>) netModel);
    }

    public void deliverResult(NetModel<UserInfoModel> result) {
        // A null model fails this check too, so it takes the error branch and getErrorMessage
        // receives null; with a null callback both outcomes are dropped.
        if (result != null && result.getReturnCode() == 0) {
            if (callback != null) {
                callback.onResult(result);
            }
        } else if (callback != null) {
            callback.onResult(new Exception(api.getErrorMessage(result)));
        }
    }
}
