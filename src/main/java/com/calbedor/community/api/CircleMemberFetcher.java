/*
 * Source for CircleApi.getCircleMembers: fetchMembers executes a CircleMemberRequest built with
 * this fetcher and collectionUserUrl, emits the parsed model once, then completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleMemberResult;
import com.calbedor.community.model.request.ApiUrls;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

class CircleMemberFetcher implements Observable.OnSubscribe {

    final CircleApi api;
    final Map params;

    CircleMemberFetcher(CircleApi api, Map params) {
        this.api = api;
        this.params = params;
    }

    @Override
    public void call(Object t) {
        fetchMembers((Subscriber<? super NetModel<CircleMemberResult>>) t);
    }

    public void fetchMembers(Subscriber<? super NetModel<CircleMemberResult>> subscriber) {
        NetModel<CircleMemberResult> call = null;
        try {
            // The request reads params from this fetcher in configure, so the map given to
            // getCircleMembers becomes the request parameters.
            call = ApiClient.getInstance().executeRaw(new CircleMemberRequest(this, ApiUrls.collectionUserUrl));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException null is emitted rather than an error, so every downstream stage has
        // to accept null.
        subscriber.onNext(call);
        subscriber.onCompleted();
    }
}
