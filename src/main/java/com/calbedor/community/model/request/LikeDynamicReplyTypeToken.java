/*
 * Gson type token for NetModel<DynamicLikeModel>. LikeDynamicReplyRequest uses it to keep the
 * generic result type during parsing.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.google.gson.reflect.TypeToken;

/**点赞回复结果的解析**/

class LikeDynamicReplyTypeToken extends TypeToken<NetModel<DynamicLikeModel>>{
	LikeDynamicReplyTypeToken(LikeDynamicReplyRequest dynamicdetailrequest) {
		super();
	}
}
