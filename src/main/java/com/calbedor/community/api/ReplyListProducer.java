/*
 * Fetches one page of replies and emits it as a single value followed by completion. The request
 * is built from the topic id, page number, page size, sort order and keyword stored at
 * construction, and runs blocking on the subscribing thread.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.ReplyListModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.MyRepliesRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class ReplyListProducer implements Observable.OnSubscribe {
    final UserRepository host;
    final String topicId;
    final int pageNo;
    final int pageSize;
    final String sortOrder;
    final String keyword;

    ReplyListProducer(UserRepository host, String topicId, int pageNo, int pageSize, String sortOrder, String keyword) {
        this.host = host;
        this.topicId = topicId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortOrder = sortOrder;
        this.keyword = keyword;
    }

    @Override
    public void call(Object value) {
        Subscriber subscriber = (Subscriber) value;
        produce(subscriber);
    }

    public void produce(Subscriber<? super NetModel<ReplyListModel>> subscriber) {
        NetModel model;
        try {
            model = (NetModel) ApiClient.getInstance()
                    .executeRaw(new MyRepliesRequest(topicId, pageNo, pageSize, sortOrder, keyword));
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException turns into a null value rather than an error, so downstream code has
            // to treat null as a failed fetch; the stack trace is only printed.
            model = null;
        }
        ((Subscriber) subscriber).onNext(model);
        // Completion always follows the single value that the code above reaches.
        subscriber.onCompleted();
    }
}
