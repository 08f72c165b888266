/*
 * CommunityService.updateProfileField subscribes it on an io thread and observes on the main
 * thread, so produce blocks only the io thread. The answer is treated as NetModel<Boolean> through
 * an unchecked cast from executeRaw. An IOException is printed and turned into a null value, which
 * UpdateProfileFieldSubscriber reports as a failure.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.UserInfoUpdateRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends one profile field update built from the stored fields, then emits exactly one value and
 * completes.
 */
class UpdateProfileFieldProducer implements Observable.OnSubscribe {
    final CommunityService host;
    final String ucTicket;
    final int uid;
    final String uuid;
    final int updateType;
    final String updateValue;

    UpdateProfileFieldProducer(CommunityService host, String ucTicket, int uid, String uuid, int updateType, String updateValue) {
        this.host = host;
        this.ucTicket = ucTicket;
        this.uid = uid;
        this.uuid = uuid;
        this.updateType = updateType;
        this.updateValue = updateValue;
    }

    @Override
    public void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        produce(subscriber);
    }

    public void produce(Subscriber<? super NetModel<Boolean>> subscriber) {
        NetModel model;
        try {
            // All five stored values go into the request unchanged; none is checked here, so a
            // null uuid or value is passed to the request as given.
            model = (NetModel) ApiClient.getInstance()
                    .executeRaw(new UserInfoUpdateRequest(ucTicket, uid, uuid, updateType, updateValue));
        } catch (IOException e) {
            e.printStackTrace();
            model = null;
        }
        ((Subscriber) subscriber).onNext(model);
        subscriber.onCompleted();
    }
}
