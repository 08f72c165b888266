package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.UpdateSexRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs one request built from topicId and type, then emits one value and completes.
 */
class DeleteTopicProducer implements Observable.OnSubscribe {
    final CommunityService host;
    final String topicId;
    final int type;

    DeleteTopicProducer(CommunityService host, String topicId, int type) {
        this.host = host;
        this.topicId = topicId;
        this.type = type;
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
            model = (NetModel) ApiClient.getInstance().executeRaw(new UpdateSexRequest(topicId, type));
        } catch (IOException e) {
            e.printStackTrace();
            model = null;
        }
        ((Subscriber) subscriber).onNext(model);
        subscriber.onCompleted();
    }
}
