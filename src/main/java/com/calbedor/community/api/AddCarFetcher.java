/*
 * On subscription, runs a FollowCarsRequest built from userId and token through the ApiClient
 * singleton, then emits whatever NetModel comes back and completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.model.AddCarResposeModel;
import com.calbedor.community.model.request.FollowCarsRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * 添加车型<br>
 * 
 *
 */
class AddCarFetcher implements Observable.OnSubscribe<NetModel<AddCarResposeModel>> {

    final UserRepository api;
    final String userId;
    final String token;

    AddCarFetcher(UserRepository api, String userId, String token) {
        this.api = api;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void call(Subscriber<? super NetModel<AddCarResposeModel>> t) {
        addCar(t);
    }

    public void addCar(Subscriber<? super NetModel<AddCarResposeModel>> subscriber) {
        NetModel<AddCarResposeModel> result = null;
        try {
            result = ApiClient.getInstance().executeRaw(new FollowCarsRequest(userId, token));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached even after a caught IOException. In that case null is emitted instead of an
        // onError signal, so the callback side sees a null model and takes its failure branch.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

}
