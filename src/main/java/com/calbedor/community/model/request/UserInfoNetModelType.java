/*
 * Captures NetModel<UserInfoModel> for Gson and holds a MobileLoginRequest; getType() depends only
 * on the type argument, not on that request.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

class UserInfoNetModelType extends com.google.gson.reflect.TypeToken<NetModel<UserInfoModel>> {
    final MobileLoginRequest request;

    UserInfoNetModelType(MobileLoginRequest mobilelogin) {
        super();
        this.request = mobilelogin;
    }
}
