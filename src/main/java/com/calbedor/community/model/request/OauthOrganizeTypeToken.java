/*
 * Keeps NetModel<UserInfoModel> as a run-time type for parsing OauthOrganizeRequest replies, and
 * holds the request that created it.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

class OauthOrganizeTypeToken extends com.google.gson.reflect.TypeToken<NetModel<UserInfoModel>> {

    final OauthOrganizeRequest request;

    OauthOrganizeTypeToken(OauthOrganizeRequest param) {
        super();
        this.request = param;
    }
}
