/*
 * On subscription, runs a MyReceiveRepliesRequest built from userId, page, pageSize, replyType and
 * token through the ApiClient singleton, then emits the NetModel<MyReceiveRepliesModel> result
 * once before completing.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.model.MyReceiveRepliesModel;
import com.calbedor.community.model.request.MyReceiveRepliesRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取我收到的回复<br>
 * 
 *
 */
class ReceiveRepliesFetcher implements Observable.OnSubscribe<NetModel<MyReceiveRepliesModel>> {

    final UserRepository api;
    final String userId;
    final int page;
    final int pageSize;
    /**
     * Forwarded unchanged; nothing here limits which reply types are sent.
     */
    final String replyType;
    final String token;

    ReceiveRepliesFetcher(UserRepository api, String userId, int page, int pageSize, String replyType, String token) {
        this.api = api;
        this.userId = userId;
        this.page = page;
        this.pageSize = pageSize;
        this.replyType = replyType;
        this.token = token;
    }

    @Override
    public void call(Subscriber<? super NetModel<MyReceiveRepliesModel>> t) {
        fetchReplies(t);
    }

    public void fetchReplies(Subscriber<? super NetModel<MyReceiveRepliesModel>> subscriber) {
        NetModel<MyReceiveRepliesModel> result = null;
        try {
            result = ApiClient.getInstance().executeRaw(
                    new MyReceiveRepliesRequest(userId, page, pageSize, replyType, token));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Emitted even when the request threw IOException, in which case it is null.
        // ReplyContentFormatter returns early on null, and ReceiveRepliesCallback reports it as a
        // failure.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

}
