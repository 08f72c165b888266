/*
 * On subscription, executes a MyLevelRequest with userId, page, pageSize and token through the
 * ApiClient singleton, then emits the NetModel<MyLevelModel> it returns and completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.model.MyLevelModel;
import com.calbedor.community.model.request.MyLevelRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取我的等级<br>
 * 
 *
 */
class MyLevelFetcher implements Observable.OnSubscribe<NetModel<MyLevelModel>> {

    final UserRepository api;
    final String userId;
    /**
     * Page values are forwarded as given; nothing here checks their range.
     */
    final int page;
    final int pageSize;
    final String token;

    MyLevelFetcher(UserRepository api, String userId, int page, int pageSize, String token) {
        this.api = api;
        this.userId = userId;
        this.page = page;
        this.pageSize = pageSize;
        this.token = token;
    }

    @Override
    public void call(Subscriber<? super NetModel<MyLevelModel>> t) {
        fetchLevel(t);
    }

    public void fetchLevel(Subscriber<? super NetModel<MyLevelModel>> subscriber) {
        NetModel<MyLevelModel> result = null;
        try {
            result = ApiClient.getInstance().executeRaw(
                    new MyLevelRequest(userId, page, pageSize, token));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException leaves result null and is only printed. Null is still emitted, so a
        // subscriber such as MyLevelCallback turns it into a failure.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

}
