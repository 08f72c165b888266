/*
 * Runs the follow request when subscribed. call casts the raw subscriber and hands it to
 * followCall, which executes FollowUserRequest against the follow URL through ApiClient. It then
 * emits the NetModel and completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.request.ApiUrls;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Performs the follow POST on subscribe. FollowUserRequest reads uid and ticket back from this
 * object.
 */
class FollowOnSubscribe implements Observable.OnSubscribe
{
    final FollowManager manager;
    final int uid;
    final String ticket;

    FollowOnSubscribe(FollowManager followmanager, int uid, String ticket)
    {
        manager = followmanager;
        this.uid = uid;
        this.ticket = ticket;
    }

    @Override
    public void call(Object obj)
    {
        followCall((Subscriber)obj);
    }

    public void followCall(Subscriber<? super NetModel<Boolean>> listdy)
    {
        NetModel<Boolean> netmodel;
        try {
            netmodel = (NetModel)ApiClient.getInstance().executeRaw(new FollowUserRequest(this, ApiUrls.followUrl));
        }
        catch (IOException local) {
            // The null model is still emitted, and FollowSubscriber then reports it as a failure
            // via getErrorMessage(null) rather than through onError.
            local.printStackTrace();
            netmodel = null;
        }
        listdy.onNext(netmodel);
        listdy.onCompleted();
    }
}
