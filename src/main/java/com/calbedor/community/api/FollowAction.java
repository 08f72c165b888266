/*
 * Toggles whether a circle is collected. call picks the cancel-collect URL when the circle is
 * already followed and the collect URL otherwise. It then sends a FollowRequest carrying the
 * ticket through the shared ApiClient, emits the resulting NetModel and completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.ApiUrls;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class FollowAction implements Observable.OnSubscribe {
    final CircleApi repository;
    final CircleModel circle;
    final String ticket;

    FollowAction(CircleApi repository, CircleModel circle, String ticket) {
        this.repository = repository;
        this.circle = circle;
        this.ticket = ticket;
    }

    @Override
    public void call(Object t) {
        executeFollow((Subscriber<? super NetModel>) t);
    }

    public void executeFollow(Subscriber<? super NetModel> subscriber) {


        NetModel netModel = null;

        try {
            // The URL is chosen from the circle's state at subscription time: isFollowed true
            // sends cancel-collect, and false sends collect.
            String url = circle.isFollowed() ? ApiUrls.cancelCollectBbsUrl : ApiUrls.collectBbsUrl;

            FollowRequest request = new FollowRequest(this, url);

            netModel = (NetModel) ApiClient.getInstance().executeRaw(request);

        } catch (IOException e) {
            e.printStackTrace();
        }

        subscriber.onNext(netModel);
        subscriber.onCompleted();


    }


}
