/*
 * Loads the circle list for one ownerId: on subscription it sends an OtherCircleListRequest
 * through ApiClient on the IO thread, emits the NetModel<List<OtherCircleModel>> or null, then
 * completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherCircleModel;
import com.calbedor.community.model.request.OtherCircleListRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;
import java.util.List;

class OtherCircleFetcher implements rx.Observable.OnSubscribe {
    final OtherRepository owner;

    final int ownerId;

    OtherCircleFetcher(OtherRepository owner, int ownerId) {
        this.owner = owner;
        this.ownerId = ownerId;
    }

    public void call(Object arg) {
        this.execute((rx.Subscriber<? super NetModel<List<OtherCircleModel>>>) arg);
    }

    public void execute(rx.Subscriber<? super NetModel<List<OtherCircleModel>>> subscriber) {
        NetModel<List<OtherCircleModel>> result = null;

        try {
            // executeRaw's return value is cast without a check to the list type that
            // OtherCircleSubscriber expects.
            result = (NetModel) ApiClient.getInstance().executeRaw(new OtherCircleListRequest(this.ownerId));
        } catch (IOException ex) {
            // An IOException becomes a null emission, which OtherCircleSubscriber reports as a
            // failure.
            ex.printStackTrace();
            result = null;
        }

        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
