/*
 * Hands a user's role list to a ResultCallback: a NetModel with return code 0 is passed on whole,
 * while a null model, a nonzero code or a stream error becomes an Exception.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserRoleModel;

import java.util.List;

import rx.Subscriber;

class UserRoleSubscriber extends Subscriber {
    final UserApi api;
    final ResultCallback callback;

    UserRoleSubscriber(UserApi api, ResultCallback callback) {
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
    public void onNext(Object data) {
        // The raw item is cast to a role-list NetModel, so any other type throws
        // ClassCastException before the callback is reached.
        deliverRoles((NetModel<List<UserRoleModel>>) data);
    }

    public void deliverRoles(NetModel<List<UserRoleModel>> result) {
        if (result != null && result.getReturnCode() == 0) {
            if (callback != null) {
                callback.onResult(result);
            }
        } else if (callback != null) {
            callback.onResult(new Exception(api.getErrorMessage(result)));
        }
    }
}
