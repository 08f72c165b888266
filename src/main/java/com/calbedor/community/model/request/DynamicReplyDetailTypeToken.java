/*
 * Gson type token for NetModel<DynamicReplyDetailModel>. It gives DynamicReplyDetailRequest the
 * nested reply-and-comments type when it deserializes.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicReplyDetailModel;
import com.google.gson.reflect.TypeToken;

/**回复详情的解析**/

class DynamicReplyDetailTypeToken extends TypeToken<NetModel<DynamicReplyDetailModel>> {
  DynamicReplyDetailTypeToken(DynamicReplyDetailRequest dynamicdetailrequest) {
    super();
  }
}
