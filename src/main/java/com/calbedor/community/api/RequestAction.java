/*
 * Runs a ready-made BatchBbsRequest when subscribed. call executes it on the shared ApiClient,
 * emits the resulting NetModel and completes. The request is built by the caller, so each
 * subscription sends that same request again.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.BatchBbsRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class RequestAction implements Observable.OnSubscribe {
    final CircleApi repository;
    final BatchBbsRequest request;

    RequestAction(CircleApi repository, BatchBbsRequest request) {
        this.repository = repository;
        this.request = request;
    }

    @Override
    public void call(Object t) {
        executeRequest((Subscriber<? super NetModel>) t);
    }

    public void executeRequest(Subscriber<? super NetModel> subscriber) {


        NetModel netModel = null;

        try {
            netModel = (NetModel) ApiClient.getInstance().executeRaw(request);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // This is null after an IOException and is still emitted.
        subscriber.onNext(netModel);
        subscriber.onCompleted();


    }


}
