/*
 * When subscribed, executes a MyReceiveLikeRequest for userId, page and pageSize through the
 * ApiClient singleton, then emits the resulting NetModel once and completes. No token is sent with
 * this request.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.model.MyReceiveLikeModel;
import com.calbedor.community.model.request.MyReceiveLikeRequest;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取我收到的点赞<br>
 * 
 *
 */
class ReceiveLikesFetcher implements Observable.OnSubscribe<NetModel<List<MyReceiveLikeModel>>> {

    final UserRepository api;
    final String userId;
    final int page;
    final int pageSize;

    ReceiveLikesFetcher(UserRepository api, String userId, int page, int pageSize) {
        this.api = api;
        this.userId = userId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void call(Subscriber<? super NetModel<List<MyReceiveLikeModel>>> t) {
        fetchLikes(t);
    }

    public void fetchLikes(Subscriber<? super NetModel<List<MyReceiveLikeModel>>> subscriber) {
        NetModel<List<MyReceiveLikeModel>> result = null;
        try {
            result = ApiClient.getInstance().executeRaw(new MyReceiveLikeRequest(userId, page, pageSize));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null is emitted after a caught IOException. LikeContentFormatter returns early on null,
        // and ReceiveLikesCallback reports it as a failure.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

}
