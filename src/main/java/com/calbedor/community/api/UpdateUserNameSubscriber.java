/*
 * Reports the answer of CommunityService.updateUserName on the main thread through a
 * ResultCallback, passing the whole model to onSuccess.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;

import rx.Subscriber;

/**
 * Delivers the NetModel<UpdateUserNameModel> answer of a user name update. Success needs a
 * non-null model with return code 0.
 */
class UpdateUserNameSubscriber extends Subscriber {
    final CommunityService host;
    final ResultCallback callback;

    UpdateUserNameSubscriber(CommunityService host, ResultCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Chain errors go straight to onFailure, wrapped in a new Exception that keeps the
        // original as its cause.
        callback.onFailure(new Exception(e));
    }

    @Override
    public void onNext(Object obj) {
        NetModel<Boolean> model = (NetModel<Boolean>) obj;
        handleResult(model);
    }

    public void handleResult(NetModel<Boolean> model) {
        if (model != null && model.getReturnCode() == 0) {
            if (callback != null) {
                callback.onSuccess(model);
            }
        } else if (callback != null) {
            // A null model, which the producer emits after an IOException, is passed to
            // host.getErrorMessage as is; a null callback makes this step silent.
            callback.onFailure(new Exception(host.getErrorMessage(model)));
        }
    }
}
