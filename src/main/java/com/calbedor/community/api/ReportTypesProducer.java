/*
 * Fetches the list of report types with a request that takes no arguments, emitting the answer
 * once and then completing.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.ReportTypeModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.ReportTypeListRequest;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class ReportTypesProducer implements Observable.OnSubscribe {
    final UserRepository owner;

    ReportTypesProducer(UserRepository owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object value) {
        Subscriber subscriber = (Subscriber) value;
        produce(subscriber);
    }

    public void produce(Subscriber<? super NetModel<List<ReportTypeModel>>> subscriber) {
        NetModel model;
        try {
            model = (NetModel) ApiClient.getInstance().executeRaw(new ReportTypeListRequest());
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the stack trace is printed and null is emitted, so the subscriber
            // still receives one value and can report it as a failure.
            model = null;
        }
        ((Subscriber) subscriber).onNext(model);
        subscriber.onCompleted();
    }
}
