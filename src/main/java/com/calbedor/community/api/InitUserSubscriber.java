/*
 * Delivers a user-info NetModel to a ResultCallback. onNext casts the value and passes it to
 * handleUserInfo. A null model or a non-zero return code is a failure, with a message from
 * UserApi.getErrorMessage. Otherwise the whole NetModel, not just its UserInfoModel result, goes
 * to onSuccess.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

import rx.Subscriber;

class InitUserSubscriber extends Subscriber
{
    final UserApi userApi;
    final ResultCallback callback;

    InitUserSubscriber(UserApi userapi, ResultCallback resultcallback)
    {
        super();
        userApi = userapi;
        callback = resultcallback;
    }

    @Override
    public void onNext(Object obj)
    {
        handleUserInfo((NetModel)obj);
    }

    @Override
    public void onCompleted()
    {
    }

    @Override
    public void onError(Throwable throwable)
    {
        callback.onFailure(new Exception(throwable));
    }

    public void handleUserInfo(NetModel<UserInfoModel> netmodel)
    {
        if(netmodel == null || netmodel.getReturnCode() != 0)
        {
            if(callback != null)
                callback.onFailure(new Exception(userApi.getErrorMessage(netmodel)));
        } else
        if(callback != null)
            callback.onSuccess(netmodel);
    }
}
