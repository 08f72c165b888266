/*
 * Gson type token for NetModel<DynamicPublishResultModel>. PublishDynamicRequest uses it to
 * deserialize the publish result with its generic type.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicPublishResultModel;
import com.google.gson.reflect.TypeToken;

/** 发表动态结果的解析 **/


class PublishDynamicTypeToken extends TypeToken<NetModel<DynamicPublishResultModel>> {
	PublishDynamicTypeToken(PublishDynamicRequest dynamicdetailrequest) {
		super();
	}
}
