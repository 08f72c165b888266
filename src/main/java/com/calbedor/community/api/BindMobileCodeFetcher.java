/*
 * Builds a SendBindMobileCodeRequest from the stored mobile and code and runs it through the
 * ApiClient singleton whenever an Observable created from this OnSubscribe is subscribed. Each
 * subscription performs a new request.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.model.BindMobileCodeModel;
import com.calbedor.community.model.request.SendBindMobileCodeRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取绑定手机验证码，代理类
 * 调用ApiClient实现数据获取
 *
 */
class BindMobileCodeFetcher implements Observable.OnSubscribe<NetModel<BindMobileCodeModel>> {

    final UserRepository api;
    final String mobile;
    /**
     * Passed to the request unchanged; no validation happens here.
     */
    final String code;

    BindMobileCodeFetcher(UserRepository api, String mobile, String code) {
        this.api = api;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public void call(Subscriber<? super NetModel<BindMobileCodeModel>> t) {
        fetchBindMobileCode(t);
    }

    /**
     * Sends SendBindMobileCodeRequest with mobile and code on the subscribing thread, then emits
     * one value and completes.
     */
    public void fetchBindMobileCode(Subscriber<? super NetModel<BindMobileCodeModel>> subscriber) {
        NetModel<BindMobileCodeModel> result = null;
        try {
            result = ApiClient.getInstance().executeRaw(new SendBindMobileCodeRequest(mobile, code));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after a caught IOException too. In that case the emitted value is null and the
        // stream still completes normally instead of signalling onError.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

}
