/*
 * Fetches message counts for one userId by sending a MessageCountRequest through ApiClient on the
 * IO thread, then emits the NetModel<MessageCountModel> or null and completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MessageCountModel;
import com.calbedor.community.model.request.MessageCountRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

class MessageCountFetcher implements rx.Observable.OnSubscribe {
    final UserRepository owner;

    /**
     * Passed straight into the request with no check here.
     */
    final String userId;

    MessageCountFetcher(UserRepository owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    public void call(Object arg) {
        this.execute((rx.Subscriber<? super NetModel<MessageCountModel>>) arg);
    }

    public void execute(rx.Subscriber<? super NetModel<MessageCountModel>> subscriber) {
        NetModel<MessageCountModel> result = null;

        try {
            result = (NetModel) ApiClient.getInstance().executeRaw(new MessageCountRequest(this.userId));
        } catch (IOException ex) {
            // After an IOException the result stays null, and MessageCountSubscriber turns that
            // null into onFailure.
            ex.printStackTrace();
            result = null;
        }

        // The value is emitted even when null, so an I/O failure still produces one onNext before
        // onCompleted.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
