/*
 * Reports a follow outcome to a ResultCallback. onNext casts the value and passes it to
 * handleFollowResult. The Boolean result goes to onSuccess when the model is non-null with return
 * code 0; otherwise onFailure gets FollowManager's error message for that model, which may be
 * null. onCompleted does nothing.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;

import rx.Subscriber;

class FollowSubscriber extends Subscriber
{

    final FollowManager manager;
    final ResultCallback callback;

    FollowSubscriber(FollowManager followmanager, ResultCallback resultcallback)
    {
        super();
        manager = followmanager;
        callback = resultcallback;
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

    @Override
    public void onNext(Object obj)
    {
        handleFollowResult((NetModel)obj);
    }

    public void handleFollowResult(NetModel<Boolean> netmodel)
    {
        if(netmodel != null && netmodel.getReturnCode() == 0)
        {
            if(callback != null)
                callback.onSuccess((Boolean)netmodel.getResult());
        } else
        if(callback != null)
            callback.onFailure(new Exception(manager.getErrorMessage(netmodel)));
    }
}
