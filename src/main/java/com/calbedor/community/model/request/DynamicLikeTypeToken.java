/*
 * Gson type token for NetModel<DynamicLikeModel>, used when DynamicOpposeRequest parses its reply.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.google.gson.reflect.TypeToken;

class DynamicLikeTypeToken extends TypeToken<NetModel<DynamicLikeModel>> {
	DynamicLikeTypeToken(DynamicOpposeRequest dynamicdetailrequest) {
		super();
	}
}
