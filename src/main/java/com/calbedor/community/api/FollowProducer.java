package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.UpdateUserNameRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs one request for the userId and targetId pair, then emits one value and completes.
 */
class FollowProducer implements Observable.OnSubscribe {
    final CommunityService host;
    final String userId;
    final String targetId;

    FollowProducer(CommunityService host, String userId, String targetId) {
        this.host = host;
        this.userId = userId;
        this.targetId = targetId;
    }

    @Override
    public void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        produce(subscriber);
    }

    public void produce(Subscriber<? super NetModel<Boolean>> subscriber) {
        NetModel model;
        try {
            // An IOException yields null through onNext instead of onError. Other exceptions are
            // not caught here.
            model = (NetModel) ApiClient.getInstance().executeRaw(new UpdateUserNameRequest(userId, targetId));
        } catch (IOException e) {
            e.printStackTrace();
            model = null;
        }
        ((Subscriber) subscriber).onNext(model);
        subscriber.onCompleted();
    }
}
