/*
 * Forwards one user-info NetModel to a ResultCallback, treating return code 0 as success and
 * reporting any other code, a null model or a stream error as an Exception.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

import rx.Subscriber;

class ResultForwardSubscriber extends Subscriber {
    final UserApi api;
    final ResultCallback callback;

    ResultForwardSubscriber(UserApi api, ResultCallback callback){
        this.api = api;
        this.callback = callback;
    }
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        callback.onResult(new Exception(throwable));
    }

    @Override
    public void onNext(Object netModel) {
        deliverResult((NetModel<UserInfoModel>) netModel);
    }

    public void deliverResult(NetModel<UserInfoModel> result) {
        // Success needs both a non-null model and code 0: code 0 passes the model through, while
        // code 1 or a null model goes to getErrorMessage.
        if (result != null && result.getReturnCode() == 0) {
            if (callback != null) {
                callback.onResult(result);
            }
        } else if (callback != null) {
            callback.onResult(new Exception(api.getErrorMessage(result)));
        }
    }
}
