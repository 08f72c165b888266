/*
 * CommunityService.updateUserName subscribes it on an io thread and observes on the main thread,
 * so the blocking request in produce stays off the main thread. An IOException is printed and
 * becomes a null value instead of an error, and UpdateUserNameSubscriber reports that null as a
 * failure.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.UpdateUserNameRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs one request built from ucTicket and userName, then emits one value and completes.
 */
class UpdateUserNameProducer implements Observable.OnSubscribe {
    final CommunityService host;
    final String ucTicket;
    final String userName;

    UpdateUserNameProducer(CommunityService host, String ucTicket, String userName) {
        this.host = host;
        this.ucTicket = ucTicket;
        this.userName = userName;
    }

    @Override
    public void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        produce(subscriber);
    }

    public void produce(Subscriber<? super NetModel<Boolean>> subscriber) {
        NetModel model;
        try {
            // userName is passed as given; empty or null names are not rejected here.
            model = (NetModel) ApiClient.getInstance().executeRaw(new UpdateUserNameRequest(ucTicket, userName));
        } catch (IOException e) {
            e.printStackTrace();
            model = null;
        }
        ((Subscriber) subscriber).onNext(model);
        subscriber.onCompleted();
    }
}
