/*
 * Source for UserApi.fetchVerityCode: fetchVerityCode runs an argument-free VerifyCodeRequest
 * through ApiClient, emits the parsed model once and completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.AutohomeVerityCodeModel;
import com.calbedor.community.model.request.VerifyCodeRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class VerityCodeFetcher implements Observable.OnSubscribe {

    final UserApi api;

    VerityCodeFetcher(UserApi api) {
        this.api = api;
    }

    @Override
    public void call(Object t) {
        fetchVerityCode((Subscriber<? super NetModel<AutohomeVerityCodeModel>>) t);
    }

    public void fetchVerityCode(Subscriber<? super NetModel<AutohomeVerityCodeModel>> subscriber) {
        NetModel<AutohomeVerityCodeModel> call = null;
        try {
            // An IOException is printed and leaves call null, which is still emitted via onNext.
            // VerityCodeSubscriber turns that null into a failure.
            call = ApiClient.getInstance().executeRaw(new VerifyCodeRequest());
        } catch (IOException e) {
            e.printStackTrace();
        }
        subscriber.onNext(call);
        subscriber.onCompleted();
    }
}
