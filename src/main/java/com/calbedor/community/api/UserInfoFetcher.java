/*
 * On subscription, sends an InitUserRequest built from userId, token and sign through ApiClient,
 * emits the NetModel<UserInfoModel> (or null after an IOException), then completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.request.InitUserRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

class UserInfoFetcher implements rx.Observable.OnSubscribe {
    final UserApi owner;

    final String userId;

    final String token;

    /**
     * token and sign are passed to the request unchanged; nothing here checks or derives them.
     */
    final String sign;

    UserInfoFetcher(UserApi owner, String userId, String token, String sign) {
        this.owner = owner;
        this.userId = userId;
        this.token = token;
        this.sign = sign;
    }

    public void call(Object arg) {
        this.execute((rx.Subscriber<? super NetModel<UserInfoModel>>) arg);
    }

    public void execute(rx.Subscriber<? super NetModel<UserInfoModel>> subscriber) {
        NetModel<UserInfoModel> result = null;

        try {
            result = (NetModel) ApiClient.getInstance().executeRaw(new InitUserRequest(this.userId, this.token, this.sign));
        } catch (IOException ex) {
            // An I/O failure is printed and turned into a null emission instead of an onError, so
            // whichever subscriber consumes this must treat null as a failure.
            ex.printStackTrace();
            result = null;
        }

        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
