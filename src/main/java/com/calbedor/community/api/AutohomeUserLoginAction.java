/*
 * Performs a password login when call is invoked: it builds a PasswordLoginRequest from the three
 * stored strings, executes it synchronously on the invoking thread, and emits the single resulting
 * NetModel followed by completion.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.model.AutohomeUserModel;
import com.calbedor.community.model.request.PasswordLoginRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class AutohomeUserLoginAction implements Observable.OnSubscribe {
    final String userId;
    final String token;
    final String extra;
    final UserApi api;

    AutohomeUserLoginAction(UserApi api, String userId, String token, String extra) {
        this.userId = userId;
        this.token = token;
        this.extra = extra;
        this.api = api;
    }

    @Override
    public void call(Object subscriber) {
        // The raw Object is cast to a typed Subscriber, so passing anything else throws
        // ClassCastException here.
        loginAutohomeUser((Subscriber<? super NetModel<AutohomeUserModel>>) subscriber);
    }

    public void loginAutohomeUser(Subscriber<? super NetModel<AutohomeUserModel>> subscriber) {
        NetModel<AutohomeUserModel> netModel = null;
        try {
            // executeRaw returns an untyped value that is cast to NetModel; on IOException the
            // stack trace is printed and netModel stays null.
            netModel = (NetModel) ApiClient.getInstance().executeRaw(new PasswordLoginRequest(userId, token, extra));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The null model is still emitted as a normal item rather than through onError, so
        // downstream code must treat null as a failed login.
        subscriber.onNext(netModel);
        subscriber.onCompleted();
    }
}
