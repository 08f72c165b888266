/*
 * Converts one emitted user-info NetModel into a single ResultCallback call: the model itself when
 * the return code is 0, otherwise an Exception whose message comes from UserApi.getErrorMessage.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

import rx.Subscriber;

class UserNetResultSubscriber extends Subscriber {
    final UserApi api;
    final ResultCallback callback;

    UserNetResultSubscriber(UserApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Stream errors are wrapped in a new Exception rather than passed on as the raw Throwable.
        callback.onResult(new Exception(throwable));
    }

    @Override
    public void onNext(Object netModel) {
        deliverResult((NetModel<UserInfoModel>) netModel);
    }

    public void deliverResult(NetModel<UserInfoModel> result) {
        // A null model also takes the error branch.
        if (result != null && result.getReturnCode() == 0) {
            if (callback != null) {
                callback.onResult(result);
            }
        } else if (callback != null) {
            callback.onResult(new Exception(api.getErrorMessage(result)));
        }
    }
}
