/*
 * Gson type token for NetModel<BindMobileCodeModel>. Its constructor body is empty, so only the
 * implicit TypeToken constructor runs.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.BindMobileCodeModel;
import com.google.gson.reflect.TypeToken;

/**
 * @Title SendBindMobileCodeTypeToken
 */


class SendBindMobileCodeTypeToken extends TypeToken<NetModel<BindMobileCodeModel>> {

  SendBindMobileCodeTypeToken(SendBindMobileCodeRequest request) {
  }

}
