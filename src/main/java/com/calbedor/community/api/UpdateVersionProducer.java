/*
 * Runs the version check request, which takes no arguments, and emits its answer once before
 * completing. AppUpdateService.checkUpdate subscribes it on an io thread. An IOException is
 * printed and null is emitted in place of an answer, which UpdateVersionSubscriber reports as a
 * failure.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UpdateVersionModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.VersionCheckRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class UpdateVersionProducer implements Observable.OnSubscribe {
    final AppUpdateService host;

    UpdateVersionProducer(AppUpdateService host) {
        this.host = host;
    }

    @Override
    public void call(Object value) {
        Subscriber subscriber = (Subscriber) value;
        produce(subscriber);
    }

    public void produce(Subscriber<? super NetModel<UpdateVersionModel>> subscriber) {
        NetModel model;
        try {
            model = (NetModel) ApiClient.getInstance().executeRaw(new VersionCheckRequest());
        } catch (IOException e) {
            e.printStackTrace();
            model = null;
        }
        ((Subscriber) subscriber).onNext(model);
        subscriber.onCompleted();
    }
}
