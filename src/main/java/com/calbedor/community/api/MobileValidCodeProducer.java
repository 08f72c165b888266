/*
 * Calls sendMobileCode on the host's modelRepository with the given mobile number, emits the
 * answer once and then completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MobileValidCodeModel;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class MobileValidCodeProducer implements Observable.OnSubscribe {
    final UserApi host;
    final String mobile;

    MobileValidCodeProducer(UserApi host, String mobile) {
        this.host = host;
        this.mobile = mobile;
    }

    @Override
    public void call(Object obj) {
        Subscriber observer = (Subscriber) obj;
        produce(observer);
    }

    public void produce(Subscriber<? super NetModel<MobileValidCodeModel>> subscriber) {
        // Starts as null so that an IOException still leads to exactly one onNext, carrying null,
        // before completion.
        NetModel<MobileValidCodeModel> model = null;
        try {
            model = host.modelRepository.sendMobileCode(mobile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        subscriber.onNext(model);
        subscriber.onCompleted();
    }
}
