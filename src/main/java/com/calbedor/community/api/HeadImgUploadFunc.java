/*
 * Maps an incoming string to a profile update: the string becomes the user's head image suffix,
 * then the user model and the six stored values go to updateUserProfile, and the single response
 * is wrapped in an Observable.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

import java.io.IOException;

import rx.Observable;
import rx.functions.Func1;

class HeadImgUploadFunc implements Func1 {
    final String firstValue;
    final String secondValue;
    final int firstCount;
    final int secondCount;
    final String firstTag;
    final String secondTag;
    final UserApi api;
    final UserInfoModel userInfo;

    /**
     * The two strings, two ints and two tags are forwarded to updateUserProfile in this same
     * order, so swapping arguments here changes what the repository receives.
     */
    HeadImgUploadFunc(UserApi api, UserInfoModel userInfo, String firstValue, String secondValue, int firstCount, int secondCount, String firstTag, String secondTag) {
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
    public Object call(Object localPath) {
        return uploadHeadImg((String) localPath);
    }

    public Observable<NetModel<UserInfoModel>> uploadHeadImg(String imageUrl) {
        userInfo.setHead_Img_Suffix(imageUrl);
        NetModel<UserInfoModel> userInfoModel = null;
        try {
            userInfoModel = api.modelRepository.updateUserProfile(userInfo, firstValue, secondValue, firstCount, secondCount, firstTag, secondTag);
        } catch (IOException e) {
            // On IOException the response stays null, and Observable.just emits that null as an
            // item instead of an error.
            e.printStackTrace();
        }
        return Observable.just(userInfoModel);
    }
}
