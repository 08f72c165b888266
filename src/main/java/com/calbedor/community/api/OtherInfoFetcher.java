/*
 * Loads info for one ownerId by sending an OtherInfoListRequest through ApiClient when subscribed,
 * then emits the NetModel<OtherInfoModel> or null and completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherInfoModel;
import com.calbedor.community.model.request.OtherInfoListRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

class OtherInfoFetcher implements rx.Observable.OnSubscribe {
    final OtherRepository owner;

    final int ownerId;

    OtherInfoFetcher(OtherRepository owner, int ownerId) {
        this.owner = owner;
        this.ownerId = ownerId;
    }

    public void call(Object arg) {
        this.execute((rx.Subscriber<? super NetModel<OtherInfoModel>>) arg);
    }

    public void execute(rx.Subscriber<? super NetModel<OtherInfoModel>> subscriber) {
        NetModel<OtherInfoModel> result = null;

        try {
            // This runs on the IO scheduler chosen in loadOtherInfo, so the synchronous executeRaw
            // call stays off the main thread.
            result = (NetModel) ApiClient.getInstance().executeRaw(new OtherInfoListRequest(this.ownerId));
        } catch (IOException ex) {
            // The exception is only printed, and null is emitted in place of a result.
            ex.printStackTrace();
            result = null;
        }

        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
