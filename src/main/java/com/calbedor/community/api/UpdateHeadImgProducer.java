/*
 * CommunityService.updateHeadImg subscribes it on an io thread and observes on the main thread, so
 * the blocking request in produce stays off the main thread. An IOException does not end the chain
 * with an error: the stack trace is printed, null is emitted, and UpdateHeadImgSubscriber reports
 * that null as a failure.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.UpdateHeadImgRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs one request built from ucTicket and headImg, then emits one value and completes.
 */
class UpdateHeadImgProducer implements Observable.OnSubscribe {
    final CommunityService host;
    final String ucTicket;
    final String headImg;

    UpdateHeadImgProducer(CommunityService host, String ucTicket, String headImg) {
        this.host = host;
        this.ucTicket = ucTicket;
        this.headImg = headImg;
    }

    @Override
    public void call(Object value) {
        Subscriber subscriber = (Subscriber) value;
        produce(subscriber);
    }

    public void produce(Subscriber<? super NetModel<Boolean>> subscriber) {
        NetModel model;
        try {
            // The call is synchronous; produce returns only after the answer is in, and the cast
            // to NetModel is unchecked.
            model = (NetModel) ApiClient.getInstance().executeRaw(new UpdateHeadImgRequest(ucTicket, headImg));
        } catch (IOException e) {
            e.printStackTrace();
            model = null;
        }
        ((Subscriber) subscriber).onNext(model);
        subscriber.onCompleted();
    }
}
