/*
 * When subscribed, sends a MobileCodeStatusRequest with the stored mobile and code via the
 * ApiClient singleton, then emits the returned NetModel once and completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.model.BindMobileCodeModel;
import com.calbedor.community.model.request.MobileCodeStatusRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * 提交绑定手机号<br>
 * 
 *
 */
class BindMobileSubmitFetcher implements Observable.OnSubscribe<NetModel<BindMobileCodeModel>> {

    final UserRepository api;
    final String mobile;
    final String code;

    BindMobileSubmitFetcher(UserRepository api, String mobile, String code) {
        this.api = api;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public void call(Subscriber<? super NetModel<BindMobileCodeModel>> t) {
        // call only delegates, so the request runs on whichever thread performs the subscription.
        submitBindMobile(t);
    }

    public void submitBindMobile(Subscriber<? super NetModel<BindMobileCodeModel>> subscriber) {
        NetModel<BindMobileCodeModel> result = null;
        try {
            result = ApiClient.getInstance().executeRaw(new MobileCodeStatusRequest(mobile, code));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only IOException is caught. It is printed and the null result is emitted anyway, so
        // failure is judged downstream by the callback rather than by onError.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

}
