/*
 * Gson type token for NetModel<BindMobileCodeModel>, used by SendMobileCodeRequest to parse its
 * result.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.BindMobileCodeModel;
import com.google.gson.reflect.TypeToken;

/**
 * @Title SendMobileCodeTypeToken
 */


class SendMobileCodeTypeToken extends TypeToken<NetModel<BindMobileCodeModel>> {
  SendMobileCodeTypeToken(SendMobileCodeRequest request) {
    super();
  }

}
