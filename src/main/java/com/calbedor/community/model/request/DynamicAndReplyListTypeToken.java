/*
 * Gson type token for NetModel<List<DynamicAndReplyModel>>. Subclassing TypeToken keeps the
 * generic list type, which a plain Class object would lose to erasure.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * @Title DynamicAndReplyListTypeToken
 * @Description 动态列表解析
 */

class DynamicAndReplyListTypeToken extends TypeToken<NetModel<List<DynamicAndReplyModel>>> {
  DynamicAndReplyListTypeToken(DynamicAndReplyListRequest dynamicListRequest) {
    super();
  }
}
