/*
 * Fetches one page of dynamics for ownerId: on subscription an OtherDynamicListRequest built from
 * ownerId, lastTime, pageSize and pageNo is sent through ApiClient, and the NetModel list (or
 * null) is emitted before completion.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherDynamicModel;
import com.calbedor.community.model.request.OtherDynamicListRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;
import java.util.List;

class OtherDynamicFetcher implements rx.Observable.OnSubscribe {
    final OtherRepository owner;

    final int ownerId;

    /**
     * Kept as a long and passed unchanged with pageNo, which loadOtherDynamics fills from its
     * pageIndex.
     */
    final long lastTime;

    final int pageSize;

    final int pageNo;

    OtherDynamicFetcher(OtherRepository owner, int ownerId, long lastTime, int pageSize, int pageNo) {
        this.owner = owner;
        this.ownerId = ownerId;
        this.lastTime = lastTime;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    public void call(Object arg) {
        this.execute((rx.Subscriber<? super NetModel<List<OtherDynamicModel>>>) arg);
    }

    public void execute(rx.Subscriber<? super NetModel<List<OtherDynamicModel>>> subscriber) {
        NetModel<List<OtherDynamicModel>> result = null;

        try {
            result = (NetModel) ApiClient.getInstance().executeRaw(new OtherDynamicListRequest(ownerId, lastTime, pageSize, pageNo));
        } catch (IOException ex) {
            ex.printStackTrace();
            result = null;
        }

        // The emitted value first passes through DynamicEmojiAction's doOnNext on this same IO
        // thread, which edits the items in place.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
