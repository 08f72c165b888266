/*
 * Updates the user's profile when call is invoked: the stored user model and six extra values are
 * sent to the repository's updateUserProfile, and the single response is emitted before
 * completion, on the invoking thread.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class UserInfoRequestAction implements Observable.OnSubscribe {
    final String firstValue;
    final String secondValue;
    final int firstCount;
    final int secondCount;
    final String firstTag;
    final String secondTag;
    final UserApi api;
    final UserInfoModel userInfo;

    /**
     * All eight values are fixed at construction and forwarded in this order, so each invocation
     * sends these same values again.
     */
    UserInfoRequestAction(UserApi api, UserInfoModel userInfo, String firstValue, String secondValue, int firstCount, int secondCount, String firstTag, String secondTag) {
        this.api = api;
        this.userInfo = userInfo;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.firstTag = firstTag;
        this.secondTag = secondTag;
    }

    @Override
    public void call(Object subscriber) {
        requestUserInfo((Subscriber<? super NetModel<UserInfoModel>>) subscriber);
    }

    public void requestUserInfo(Subscriber<? super NetModel<UserInfoModel>> subscriber) {
        NetModel<UserInfoModel> userInfoModel = null;
        try {
            userInfoModel = api.modelRepository.updateUserProfile(userInfo, firstValue, secondValue, firstCount, secondCount, firstTag, secondTag);
        } catch (IOException e) {
            // The IOException is printed and swallowed, so null then reaches onNext.
            e.printStackTrace();
        }
        subscriber.onNext(userInfoModel);
        subscriber.onCompleted();
    }
}
