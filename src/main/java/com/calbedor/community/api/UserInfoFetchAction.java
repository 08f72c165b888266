/*
 * Sends the stored user model to the repository's updateUserInfo when call is invoked, emits the
 * one response and completes; the request runs on the invoking thread, and each invocation repeats
 * it.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class UserInfoFetchAction implements Observable.OnSubscribe {
    final UserApi api;
    final UserInfoModel userInfo;

    UserInfoFetchAction(UserApi api, UserInfoModel userInfo) {
        this.api = api;
        this.userInfo = userInfo;
    }

    @Override
    public void call(Object subscriber) {
        fetchUserInfo((Subscriber<? super NetModel<UserInfoModel>>) subscriber);
    }

    public void fetchUserInfo(Subscriber<? super NetModel<UserInfoModel>> subscriber) {
        NetModel<UserInfoModel> userInfoModel = null;
        try {
            userInfoModel = api.modelRepository.updateUserInfo(userInfo);
        } catch (IOException e) {
            // An IOException leaves the response null, and that null is emitted as an ordinary
            // item.
            e.printStackTrace();
        }
        subscriber.onNext(userInfoModel);
        subscriber.onCompleted();
    }
}
