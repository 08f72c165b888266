/*
 * On subscription, executes a SendMobileCodeRequest carrying mobile and code through the ApiClient
 * singleton, then emits the resulting NetModel once and completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.model.BindMobileCodeModel;
import com.calbedor.community.model.request.SendMobileCodeRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * 验证绑定验证码是否过期<br>
 * 
 *
 */
class BindMobileCheckFetcher implements Observable.OnSubscribe<NetModel<BindMobileCodeModel>> {

    final UserRepository api;
    final String mobile;
    final String code;

    BindMobileCheckFetcher(UserRepository api, String mobile, String code) {
        this.api = api;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public void call(Subscriber<? super NetModel<BindMobileCodeModel>> t) {
        checkBindMobileCode(t);
    }

    public void checkBindMobileCode(Subscriber<? super NetModel<BindMobileCodeModel>> subscriber) {
        NetModel<BindMobileCodeModel> result = null;
        try {
            result = ApiClient.getInstance().executeRaw(new SendMobileCodeRequest(mobile, code));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException is printed and swallowed, leaving result null. Null is still emitted
        // before onCompleted, so the paired callback reports it as a failure via
        // getErrorMessage(null) rather than through onError.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

}
