/*
 * On subscription, executes a MobileRegisterRequest built from userId, token, content and target
 * through the ApiClient singleton, then emits the NetModel<Boolean> it returns and completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.MobileRegisterRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取布尔结果<br>
 * 
 *
 */
class BooleanResultFetcher implements Observable.OnSubscribe<NetModel<Boolean>> {

    final UserRepository api;
    final String userId;
    final String token;
    final String content;
    /**
     * Stored unchanged and only read when the request is built at subscription time, so
     * resubscribing repeats the same request.
     */
    final String target;

    BooleanResultFetcher(UserRepository api, String userId, String token, String content, String target) {
        this.api = api;
        this.userId = userId;
        this.token = token;
        this.content = content;
        this.target = target;
    }

    @Override
    public void call(Subscriber<? super NetModel<Boolean>> t) {
        fetchBoolean(t);
    }

    public void fetchBoolean(Subscriber<? super NetModel<Boolean>> subscriber) {
        NetModel<Boolean> result = null;
        try {
            result = ApiClient.getInstance().executeRaw(new MobileRegisterRequest(userId, token, content, target));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After a caught IOException the emitted value is null. The stream still completes
        // normally, leaving the callback to report the failure.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

}
