/*
 * Loads circle dynamics when subscribed. call builds a CircleDynamicsRequest on the topic-list
 * URL, runs it through the shared ApiClient, emits the NetModel it parses and then completes. The
 * request hands params to addParams when it prepares, so the map supplies the request's own
 * parameters.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleDynamicsResult;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.ApiUrls;

import java.io.IOException;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

class CircleDynamicsAction implements Observable.OnSubscribe {
    final CircleApi repository;
    final HashMap params;

    CircleDynamicsAction(CircleApi repository, HashMap params) {
        this.repository = repository;
        this.params = params;
    }

    @Override
    public void call(Object t) {
        executeDynamics((Subscriber<? super NetModel<CircleDynamicsResult>>) t);
    }

    public void executeDynamics(Subscriber<? super NetModel<CircleDynamicsResult>> subscriber) {


        NetModel<CircleDynamicsResult> circleListModel = null;

        try {

            CircleDynamicsRequest request = new CircleDynamicsRequest(this, ApiUrls.topicListUrl);

            circleListModel = (NetModel<CircleDynamicsResult>) ApiClient.getInstance().executeRaw(request);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // This is emitted even when it is null after an IOException, so downstream code must
        // handle a null model.
        subscriber.onNext(circleListModel);
        subscriber.onCompleted();


    }


}
