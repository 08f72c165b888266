/*
 * Runs one FollowListRequest through the shared ApiClient on subscription and emits the resulting
 * NetModel<List<FollowFansUserModel>>, or null after an IOException, followed by onCompleted.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.FollowFansUserModel;
import com.calbedor.community.model.request.FollowListRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;
import java.util.List;

/**
 * userId, filter, pageSize and cursor go unchanged into a FollowListRequest. The cursor is a long,
 * so the full timespan from loadFollowFans is kept.
 */
class FollowFansFetcher implements rx.Observable.OnSubscribe {
    final UserRepository owner;

    final int userId;

    final String filter;

    final int pageSize;

    final long cursor;

    FollowFansFetcher(UserRepository owner,int userId, String filter, int pageSize, long cursor) {
        this.owner = owner;
        this.userId = userId;
        this.filter = filter;
        this.pageSize = pageSize;
        this.cursor = cursor;
    }

    public void call(Object arg) {
        // The unchecked cast relies on the subscriber consuming
        // NetModel<List<FollowFansUserModel>>, and executeRaw's return value is cast the same way.
        this.execute((rx.Subscriber<? super NetModel<List<FollowFansUserModel>>>) arg);
    }

    public void execute(rx.Subscriber<? super NetModel<List<FollowFansUserModel>>> subscriber) {
        NetModel<List<FollowFansUserModel>> result = null;

        try {
            result = (NetModel) ApiClient.getInstance().executeRaw(new FollowListRequest(this.userId,this.filter, pageSize, cursor));
        } catch (IOException ex) {
            // Network failure is not sent as onError: null goes through onNext, so the consuming
            // subscriber must treat null as failure.
            ex.printStackTrace();
            result = null;
        }

        // Each subscription sends a fresh request and produces one onNext, then onCompleted.
        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
