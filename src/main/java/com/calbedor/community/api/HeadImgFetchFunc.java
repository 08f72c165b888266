/*
 * Maps an incoming string into a user-info update: it stores the string as the user's head image
 * suffix, sends the whole user model to the repository's updateUserInfo, and returns the response
 * as a one-item Observable.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

import java.io.IOException;

import rx.Observable;
import rx.functions.Func1;

class HeadImgFetchFunc implements Func1 {
    final UserApi api;
    final UserInfoModel userInfo;

    HeadImgFetchFunc(UserApi api, UserInfoModel userInfo) {
        this.api = api;
        this.userInfo = userInfo;
    }

    @Override
    public Object call(Object localPath) {
        return fetchHeadImg((String) localPath);
    }

    public Observable<NetModel<UserInfoModel>> fetchHeadImg(String imageUrl) {
        // This writes into the shared userInfo instance, so the caller's object keeps the new
        // suffix even if the update fails.
        userInfo.setHead_Img_Suffix(imageUrl);
        NetModel<UserInfoModel> userInfoModel = null;
        try {
            userInfoModel = api.modelRepository.updateUserInfo(userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Observable.just(userInfoModel);
    }
}
