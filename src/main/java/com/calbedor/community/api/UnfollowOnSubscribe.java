/*
 * Runs the unfollow request when subscribed. call casts the raw subscriber and passes it to
 * unfollowCall, which executes UnfollowRequest against the unfollow URL through ApiClient.
 * UnfollowRequest reads uid and ticket back from this object. The NetModel is emitted, then
 * completion.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.request.ApiUrls;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class UnfollowOnSubscribe implements Observable.OnSubscribe
{
    final FollowManager manager;
    final int uid;
    final String ticket;

    UnfollowOnSubscribe(FollowManager followmanager, int uid, String ticket)
    {
        manager = followmanager;
        this.uid = uid;
        this.ticket = ticket;
    }

    @Override
    public void call(Object obj)
    {
        unfollowCall((Subscriber)obj);
    }

    public void unfollowCall(Subscriber<? super NetModel<Boolean>> listdy)
    {
        NetModel<Boolean> netmodel;
        try {
            netmodel = (NetModel)ApiClient.getInstance().executeRaw(new UnfollowRequest(this, ApiUrls.unfollowUrl));
        }
        catch (IOException local) {
            local.printStackTrace();
            // The null model is still emitted, and UnfollowSubscriber reports it as a failure.
            netmodel = null;
        }
        listdy.onNext(netmodel);
        listdy.onCompleted();
    }
}
