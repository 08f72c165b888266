/*
 * Fetches one page of a user's follow or fans list and emits it as a single RxJava value followed
 * by completion. The request is built from the page index, target id, page size and cursor time
 * stored at construction, and runs blocking on whichever thread subscribes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.FollowFansUserModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.FollowFansRequest;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class FollowFansProducer implements Observable.OnSubscribe {
    final UserRepository host;
    final int pageIndex;
    final String targetId;
    final int pageSize;
    final long cursorTime;

    FollowFansProducer(UserRepository host, int pageIndex, String targetId, int pageSize, long cursorTime) {
        this.host = host;
        this.pageIndex = pageIndex;
        this.targetId = targetId;
        this.pageSize = pageSize;
        this.cursorTime = cursorTime;
    }

    @Override
    public void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        produce(subscriber);
    }

    public void produce(Subscriber<? super NetModel<List<FollowFansUserModel>>> subscriber) {
        NetModel model;
        try {
            model = (NetModel) ApiClient.getInstance()
                    .executeRaw(new FollowFansRequest(pageIndex, targetId, pageSize, cursorTime));
        } catch (IOException e) {
            e.printStackTrace();
            // Emitting null instead of calling onError lets the subscriber report the failure
            // through its return-code check; the stack trace is only printed.
            model = null;
        }
        ((Subscriber) subscriber).onNext(model);
        // Completion follows the single onNext both after a normal answer and after an
        // IOException.
        subscriber.onCompleted();
    }
}
