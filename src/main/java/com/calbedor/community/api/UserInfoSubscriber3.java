/*
 * Reports the outcome of a user-info request to a ResultCallback; on return code 0 it delivers the
 * model, and if that model carries no payload it first inserts the locally held userInfo.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

import rx.Subscriber;

class UserInfoSubscriber3 extends Subscriber {
    final UserApi api;
    final ResultCallback callback;
    final UserInfoModel userInfo;

    UserInfoSubscriber3(UserApi api, ResultCallback callback, UserInfoModel userInfo) {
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
                if (result.getResult() == null) {
                    // This mutates the received NetModel, so a success reply with a null result
                    // reaches the callback holding the same userInfo instance passed to the
                    // constructor.
                    result.setResult(userInfo);
                }
                callback.onResult(result);
            }
        } else if (callback != null) {
            callback.onResult(new Exception(api.getErrorMessage(result)));
        }
    }
}
