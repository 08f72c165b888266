/*
 * Screen callbacks for editing one's profile: loaded info, edit result, request error, login
 * requirement.
 */
package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.UserInfoModel;

/***
 * 修改我的资料
 */
public interface UserInfoView {

    void showUserInfo(UserInfoModel userInfoModel);

    void onUpdateResult(boolean isSuccess, String content);

    void onRequestError(String error);

    boolean requiresLogin();
}
