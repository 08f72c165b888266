/*
 * Gson type token for NetModel<DynamicAndReplyResult>. It lets DynamicAndReplyResultListRequest
 * deserialize with the full generic type instead of a raw NetModel.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;
import com.google.gson.reflect.TypeToken;

/**
 * @Title DynamicAndReplyResultListTypeToken
 */

class DynamicAndReplyResultListTypeToken extends TypeToken<NetModel<DynamicAndReplyResult>> {
  DynamicAndReplyResultListTypeToken(DynamicAndReplyResultListRequest request) {
    super();
  }
}
