/*
 * Gson type token for NetModel<List<DynamicLikeModel>>. Its constructor takes a DynamicLikeRequest
 * but only runs the TypeToken constructor.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DynamicLikeListTypeToken extends TypeToken<NetModel<List<DynamicLikeModel>>> {
	DynamicLikeListTypeToken(DynamicLikeRequest dynamicdetailrequest) {
		super();
	}
}
