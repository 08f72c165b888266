/*
 * Adds a UserInfoModel setter to BaseListView's error and load state calls.
 */
package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.UserInfoModel;

/***

 * 设置用户我的界面数据
 */

public interface MyUserInfoView extends BaseListView {

    void setUserInfo(UserInfoModel userInfoModel);
}
