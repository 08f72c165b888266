/*
 * Source of the Observable behind UserApi.requestBindMobileCode. call casts the subscriber, and
 * fetchBindCode runs a BindMobileCodeRequest built from the stored mobile and code. It then emits
 * the parsed NetModel once and completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.BindMobileCodeModel;
import com.calbedor.community.model.request.BindMobileCodeRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class BindCodeFetcher implements Observable.OnSubscribe {

    final UserApi api;
    final String mobile;
    final String code;

    BindCodeFetcher(UserApi api, String mobile, String code) {
        this.api = api;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public void call(Object t) {
        fetchBindCode((Subscriber<? super NetModel<BindMobileCodeModel>>) t);
    }

    public void fetchBindCode(Subscriber<? super NetModel<BindMobileCodeModel>> subscriber) {
        NetModel<BindMobileCodeModel> call = null;
        try {
            call = ApiClient.getInstance().executeRaw(new BindMobileCodeRequest(mobile, code));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException is only printed and leaves call null. That null still goes out through
        // onNext instead of onError, and BindCodeSubscriber reports it as a failure.
        subscriber.onNext(call);
        subscriber.onCompleted();
    }
}
