/*
 * Sends one ClearMessageCountRequest through the shared ApiClient when subscribed, emits the raw
 * NetModel<Boolean> it gets back (or null after an I/O failure) to the subscriber, and then
 * completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.request.ClearMessageCountRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

/**
 * key and type go unchanged into a ClearMessageCountRequest. clearMessageCount fills them from ucTicket and type.
 */
class BooleanFetcher implements rx.Observable.OnSubscribe {
    final UserRepository owner;

    final String key;

    final int type;

    BooleanFetcher(UserRepository owner, String key, int type) {
        this.owner = owner;
        this.key = key;
        this.type = type;
    }

    public void call(Object arg) {
        // Rx hands the subscriber in as a raw Object, and the cast trusts that clearMessageCount
        // built the pipeline for NetModel<Boolean>.
        this.execute((rx.Subscriber<? super NetModel<Boolean>>) arg);
    }

    public void execute(rx.Subscriber<? super NetModel<Boolean>> subscriber) {
        NetModel<Boolean> result = null;

        try {
            result = (NetModel) ApiClient.getInstance().executeRaw(new ClearMessageCountRequest(this.key, type));
        } catch (IOException ex) {
            // An IOException is printed and becomes a null result rather than an onError, so
            // BooleanSubscriber's null check reports it as a failure.
            ex.printStackTrace();
            result = null;
        }

        // The value is emitted even when null, so an I/O failure still yields one onNext followed
        // by onCompleted.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
