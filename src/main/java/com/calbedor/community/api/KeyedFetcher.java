/*
 * On subscription, sends a RelationRequest built from key and index through ApiClient, emits the
 * untyped NetModel (or null if an IOException occurred), then completes; loadOtherByKey pairs it
 * with GenericSubscriber.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.request.RelationRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

class KeyedFetcher implements rx.Observable.OnSubscribe {
    final OtherRepository owner;

    final String key;

    final int index;

    KeyedFetcher(OtherRepository owner, String key, int index) {
        this.owner = owner;
        this.key = key;
        this.index = index;
    }

    public void call(Object arg) {
        this.execute((rx.Subscriber<? super NetModel>) arg);
    }

    public void execute(rx.Subscriber<? super NetModel> subscriber) {
        NetModel result = null;

        try {
            result = (NetModel) ApiClient.getInstance().executeRaw(new RelationRequest(this.key, this.index));
        } catch (IOException ex) {
            // Catching here keeps I/O failure out of onError, and GenericSubscriber reports the
            // resulting null as a failure.
            ex.printStackTrace();
            result = null;
        }

        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
