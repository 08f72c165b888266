/*
 * Delivers the result of a user-info update to a ResultCallback: return code 0 counts as success,
 * while any other code, a null model or a stream error arrives as an Exception.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

import rx.Subscriber;

class UserInfoUpdateSubscriber extends Subscriber {
    final UserApi api;
    final ResultCallback callback;
    final UserInfoModel userInfo;

    UserInfoUpdateSubscriber(UserApi api, ResultCallback callback, UserInfoModel userInfo) {
        this.api = api;
        this.callback = callback;
        this.userInfo = userInfo;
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
        if (result != null && result.getReturnCode() == 0) {
            if (callback != null) {
                // A successful reply without a payload is filled with the userInfo given at
                // construction before delivery, so callers can read the user from the model on
                // success.
                if (result.getResult() == null) {
                    result.setResult(userInfo);
                }
                callback.onResult(result);
            }
        } else if (callback != null) {
            callback.onResult(new Exception(api.getErrorMessage(result)));
        }
    }
}
