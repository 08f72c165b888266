/*
 * On subscription, sends a NotifyListRequest with userId, type and pageSize through ApiClient,
 * emits the NetModel<NotifyModel> (or null after an IOException), then completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.NotifyModel;
import com.calbedor.community.model.request.NotifyListRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

class NotifyFetcher implements rx.Observable.OnSubscribe {
    final UserRepository owner;

    final String userId;

    /**
     * loadNotify fills type from its num argument and pageSize from its page argument, and both go
     * to the request unchanged.
     */
    final int type;

    final int pageSize;

    NotifyFetcher(UserRepository owner, String userId, int type, int pageSize) {
        this.owner = owner;
        this.userId = userId;
        this.type = type;
        this.pageSize = pageSize;
    }

    public void call(Object arg) {
        this.execute((rx.Subscriber<? super NetModel<NotifyModel>>) arg);
    }

    public void execute(rx.Subscriber<? super NetModel<NotifyModel>> subscriber) {
        NetModel<NotifyModel> result = null;

        try {
            result = (NetModel) ApiClient.getInstance().executeRaw(new NotifyListRequest(this.userId, type, pageSize));
        } catch (IOException ex) {
            // The stack trace is printed and null is emitted, so NotifySubscriber reports the
            // failure instead of onError doing so.
            ex.printStackTrace();
            result = null;
        }

        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
