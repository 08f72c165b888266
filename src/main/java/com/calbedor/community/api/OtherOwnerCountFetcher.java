/*
 * Fetches counts for one ownerId: on subscription it sends an OtherOwnerCountRequest through
 * ApiClient and emits the NetModel<OtherOwnerCountModel>, or null after an IOException, followed
 * by onCompleted.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherOwnerCountModel;
import com.calbedor.community.model.request.OtherOwnerCountRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

class OtherOwnerCountFetcher implements rx.Observable.OnSubscribe {
    final OtherRepository owner;

    final int ownerId;

    OtherOwnerCountFetcher(OtherRepository owner, int ownerId) {
        this.owner = owner;
        this.ownerId = ownerId;
    }

    public void call(Object arg) {
        // The raw subscriber is cast to the NetModel<OtherOwnerCountModel> type that
        // OtherOwnerCountSubscriber consumes.
        this.execute((rx.Subscriber<? super NetModel<OtherOwnerCountModel>>) arg);
    }

    public void execute(rx.Subscriber<? super NetModel<OtherOwnerCountModel>> subscriber) {
        NetModel<OtherOwnerCountModel> result = null;

        try {
            result = (NetModel) ApiClient.getInstance().executeRaw(new OtherOwnerCountRequest(this.ownerId));
        } catch (IOException ex) {
            ex.printStackTrace();
            result = null;
        }

        // Null is emitted instead of being signalled through onError, so the subscriber's null
        // check decides the failure.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
