/*
 * Runs the repository's login call with the three stored strings when call is invoked and emits
 * the single NetModel it returns, then completes; nothing is cached, so each invocation sends a
 * new request.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class TokenRequestAction implements Observable.OnSubscribe {
    final String firstValue;
    final String secondValue;
    final String thirdValue;
    final UserApi api;

    TokenRequestAction(UserApi api, String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.api = api;
    }

    @Override
    public void call(Object subscriber) {
        // The raw Object is cast to a typed Subscriber; any other type throws ClassCastException
        // before the request is made.
        requestToken((Subscriber<? super NetModel<UserInfoModel>>) subscriber);
    }

    public void requestToken(Subscriber<? super NetModel<UserInfoModel>> subscriber) {
        NetModel<UserInfoModel> netModel = null;
        try {
            netModel = api.modelRepository.login(firstValue, secondValue, thirdValue);
        } catch (IOException e) {
            // On IOException the trace is printed and null is emitted instead of calling onError.
            e.printStackTrace();
        }
        subscriber.onNext(netModel);
        subscriber.onCompleted();
    }
}
