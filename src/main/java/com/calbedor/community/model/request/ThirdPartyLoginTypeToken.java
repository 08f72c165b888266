/*
 * Keeps NetModel<UserInfoModel> as a run-time type for parsing ThirdPartyLoginRequest replies, and
 * holds the request that created it.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

/**
 * @Description:第三方登录
 */
class ThirdPartyLoginTypeToken extends com.google.gson.reflect.TypeToken<NetModel<UserInfoModel>> {

    final ThirdPartyLoginRequest request;

    ThirdPartyLoginTypeToken(ThirdPartyLoginRequest param) {
        super();
        this.request = param;
    }
}
