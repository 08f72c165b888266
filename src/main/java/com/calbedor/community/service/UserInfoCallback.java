/*
 * Last step of the start-up chain. It takes the profile data fetched for the logged-in user and
 * copies it onto the stored user info, using only the first element of the result list. It then
 * saves the info and requests the user's roles with a UserLoginCallback.
 */
package com.calbedor.community.service;

import com.calbedor.community.api.UserApi;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.login.UserLoginCallback;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherInfoModel;
import com.calbedor.community.model.model.UserInfoModel;

import java.util.List;

class UserInfoCallback implements ResultCallback<NetModel<List<OtherInfoModel>>> {
    final SystemConfigCallback callback;

    UserInfoCallback(SystemConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(NetModel<List<OtherInfoModel>> model) {
        // A null model or an empty result list leaves the stored user info unchanged and skips the
        // roles request.
        if (model != null
                && model.getResult() != null
                && model.getResult().size() > 0) {
            OtherInfoModel otherInfo = model.getResult().get(0);
            //更新UserInfo
            UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
            userInfo.setHead_Img_Suffix(otherInfo.getHead_img());
            userInfo.setCodeSex(otherInfo.getSex());
            userInfo.setUname(otherInfo.getUname());
            userInfo.setSigniture(otherInfo.getSignature());
            userInfo.setBirthday(otherInfo.getBirthday());
            userInfo.setDriverLicense(otherInfo.getDriver_license_take_time());
            userInfo.setIphone_obscure(otherInfo.getIphone_obscure());
            userInfo.setUser_follow_car(otherInfo.getUser_follow_car());
            userInfo.setUser_ratings(otherInfo.getUser_ratings());
            userInfo.save();

            // The numeric uid is sent as a string.
            UserApi.getInstance().getUserRoles(userInfo.getUid() + "", new UserLoginCallback(userInfo, false));
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Failures are only printed; the stored user info stays as it was.
        e.printStackTrace();
    }
}
