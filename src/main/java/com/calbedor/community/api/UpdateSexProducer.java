/*
 * CommunityService.updateSex subscribes it on an io thread, so the blocking request in produce
 * stays off the main thread. An IOException is printed and becomes a null value instead of an
 * error; UpdateSexSubscriber then reports a failure through its return-code check.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.UpdateSexRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs one request built from ucTicket and sex, then emits one value and completes.
 */
class UpdateSexProducer implements Observable.OnSubscribe {
    final CommunityService host;
    final String ucTicket;
    final int sex;

    UpdateSexProducer(CommunityService host, String ucTicket, int sex) {
        this.host = host;
        this.ucTicket = ucTicket;
        this.sex = sex;
    }

    @Override
    public void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        produce(subscriber);
    }

    public void produce(Subscriber<? super NetModel<Boolean>> subscriber) {
        NetModel model;
        try {
            // sex is sent as the int given; no range is checked here.
            model = (NetModel) ApiClient.getInstance().executeRaw(new UpdateSexRequest(ucTicket, sex));
        } catch (IOException e) {
            e.printStackTrace();
            model = null;
        }
        ((Subscriber) subscriber).onNext(model);
        subscriber.onCompleted();
    }
}
