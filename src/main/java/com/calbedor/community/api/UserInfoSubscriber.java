/*
 * Delivers a user-info response to a ResultCallback. Return code 0 passes the whole NetModel to
 * onResult, not just the UserInfoModel inside it. A null model or any other code goes to onFailure
 * with the message from the user repository.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

import rx.Subscriber;

class UserInfoSubscriber extends Subscriber<Object> {
    final UserApi repository;
    final ResultCallback callback;

    UserInfoSubscriber(UserApi repository, ResultCallback callback) {
        super();
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(Object s) {
        handleResult((NetModel<UserInfoModel>) s);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Stream errors are wrapped in a new Exception, so failures reach the callback as a single
        // type.
        callback.onFailure(new Exception(e));
    }

    public void handleResult(NetModel<UserInfoModel> model) {

        if (model == null || model.getReturnCode() != 0) {

            if (callback != null) {
                callback.onFailure(new Exception(repository.getErrorMessage(model)));
            }

        } else {

            if (callback != null) {

                callback.onResult(model);

            }

        }


    }

}
