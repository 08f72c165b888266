/*
 * Forwards the banner outcome to a ResultCallback. onNext casts the value and passes it to
 * handleBanners. Success is reported only when the model is non-null with return code 0, and the
 * callback receives the result list. Any other model becomes a failure whose message comes from
 * DynamicDomain.getErrorMessage.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.BannerModel;

import java.util.ArrayList;

import rx.Subscriber;

class BannerSubscriber extends Subscriber
{
    final DynamicDomain domain;
    final ResultCallback callback;
    BannerSubscriber(DynamicDomain dynamicdomain, ResultCallback resultcallback)
    {
        super();
        domain = dynamicdomain;
        callback = resultcallback;
    }

    @Override
    public void onNext(Object obj)
    {
        handleBanners((NetModel)obj);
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

    public void handleBanners(NetModel<ArrayList<BannerModel>> netmodel)
    {
        // A null model, such as the one BannerOnSubscribe emits after a swallowed IOException,
        // counts as failure and reaches getErrorMessage as null.
        if(netmodel == null || netmodel.getReturnCode() != 0)
        {
            if(callback != null)
                callback.onFailure(new Exception(domain.getErrorMessage(netmodel)));
        } else
        if(callback != null)
            callback.onSuccess((ArrayList)netmodel.getResult());
    }
}
