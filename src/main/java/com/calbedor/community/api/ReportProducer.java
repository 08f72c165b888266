package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.UserInfoUpdateRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends one report built from the stored fields, then emits exactly one value and completes.
 */
class ReportProducer implements Observable.OnSubscribe {
    final CommunityService host;
    final String topicId;
    final int type;
    final String content;
    final int status;
    final String referId;

    ReportProducer(CommunityService host, String topicId, int type, String content, int status, String referId) {
        this.host = host;
        this.topicId = topicId;
        this.type = type;
        this.content = content;
        this.status = status;
        this.referId = referId;
    }

    @Override
    public void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        produce(subscriber);
    }

    public void produce(Subscriber<? super NetModel<Boolean>> subscriber) {
        NetModel model;
        try {
            // An IOException becomes a null emission, so the failure reaches the subscriber's
            // onNext null check and not onError.
            model = (NetModel) ApiClient.getInstance()
                    .executeRaw(new UserInfoUpdateRequest(topicId, type, content, status, referId));
        } catch (IOException e) {
            e.printStackTrace();
            model = null;
        }
        ((Subscriber) subscriber).onNext(model);
        subscriber.onCompleted();
    }
}
