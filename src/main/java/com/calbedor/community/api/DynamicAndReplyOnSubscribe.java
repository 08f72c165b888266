/*
 * Loads a DynamicAndReplyResult when subscribed. call casts the raw RxJava subscriber and hands it
 * to fetch. fetch sends the stored params through DynamicAndReplyResultRequest, emits the NetModel
 * and then completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;
import com.calbedor.community.model.request.DynamicAndReplyResultRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

class DynamicAndReplyOnSubscribe implements Observable.OnSubscribe {
    final DynamicDomain domain;
    final Map params;

    DynamicAndReplyOnSubscribe(DynamicDomain dynamicdomain, Map map) {
        this.domain = dynamicdomain;
        params = map;
    }

    @Override
    public void call(Object obj) {
        fetch((Subscriber) obj);
    }

    public void fetch(Subscriber<? super NetModel<DynamicAndReplyResult>> subscriber) {
        NetModel<DynamicAndReplyResult> response = null;

        try {
            response = (NetModel)ApiClient.getInstance().executeRaw(new DynamicAndReplyResultRequest(params));
        } catch (IOException e) {
            // The IOException is only logged; response stays null and is still emitted, so
            // consumers must treat a null model as failure.
            e.printStackTrace();
        }
        subscriber.onNext(response);
        subscriber.onCompleted();
    }
}
