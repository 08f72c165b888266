/*
 * Loads a list of circles when subscribed. call wraps params in a TypeCircleRequest, runs it
 * through the shared ApiClient, emits the resulting NetModel of a CircleModel list and then
 * completes. The URL and the parameter handling belong to TypeCircleRequest; this class only
 * passes the map along.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.TypeCircleRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

class CircleListAction implements Observable.OnSubscribe {
    final CircleApi repository;
    final Map params;

    CircleListAction(CircleApi repository, Map params) {
        this.repository = repository;
        this.params = params;
    }

    @Override
    public void call(Object t) {
        executeFetch((Subscriber<? super NetModel<List<CircleModel>>>) t);
    }

    public void executeFetch(Subscriber<? super NetModel<List<CircleModel>>> subscriber) {


        NetModel<List<CircleModel>> circleListModel = null;

        try {

            TypeCircleRequest request = new TypeCircleRequest(params);

            circleListModel = (NetModel<List<CircleModel>>) ApiClient.getInstance().executeRaw(request);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // An IOException leaves the model null, and it is emitted anyway, so the subscriber must
        // treat null as a failed load.
        subscriber.onNext(circleListModel);

        subscriber.onCompleted();

    }


}
