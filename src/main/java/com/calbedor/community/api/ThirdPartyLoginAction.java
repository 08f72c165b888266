/*
 * Logs in with third-party account data when call is invoked: the stored ThirdCommonModel goes to
 * the repository's thirdPartyLogin, and the one response is emitted before completion, on the
 * invoking thread.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.ThirdCommonModel;
import com.calbedor.community.model.model.UserInfoModel;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class ThirdPartyLoginAction implements Observable.OnSubscribe {
    final UserApi api;
    final ThirdCommonModel thirdCommon;

    ThirdPartyLoginAction(UserApi api, ThirdCommonModel thirdCommon) {
        this.api = api;
        this.thirdCommon = thirdCommon;
    }

    @Override
    public void call(Object subscriber) {
        loginThirdParty((Subscriber<? super NetModel<UserInfoModel>>) subscriber);
    }

    public void loginThirdParty(Subscriber<? super NetModel<UserInfoModel>> subscriber) {
        NetModel<UserInfoModel> userInfoModel = null;
        try {
            userInfoModel = api.modelRepository.thirdPartyLogin(thirdCommon);
        } catch (IOException e) {
            // The IOException is only printed; the null model is then emitted as a normal item, so
            // failure must be detected downstream.
            e.printStackTrace();
        }
        subscriber.onNext(userInfoModel);
        subscriber.onCompleted();
    }
}
