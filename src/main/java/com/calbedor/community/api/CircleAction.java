/*
 * Loads a single circle when subscribed. call builds a CircleRequest on the board-by-user URL,
 * runs it through the shared ApiClient, emits the parsed NetModel and then completes.
 * CircleRequest reads bbsId and uid back from this object when it prepares its parameters.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.ApiUrls;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class CircleAction implements Observable.OnSubscribe {
    final CircleApi repository;
    final int bbsId;
    final int uid;

    CircleAction(CircleApi repository, int bbsId, int uid) {
        this.repository = repository;
        this.bbsId = bbsId;
        this.uid = uid;
    }

    @Override
    public void call(Object t) {
        executeCircle((Subscriber<? super NetModel<CircleModel>>) t);
    }

    public void executeCircle(Subscriber<? super NetModel<CircleModel>> subscriber) {


        NetModel<CircleModel> circleModel = null;

        try {

            CircleRequest request = new CircleRequest(this, ApiUrls.bbsByUidUrl);

            circleModel = (NetModel<CircleModel>) ApiClient.getInstance().executeRaw(request);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // An IOException leaves circleModel null, and that null is still emitted. CircleSubscriber
        // turns a null model into a failure callback.
        subscriber.onNext(circleModel);
        subscriber.onCompleted();


    }


}
