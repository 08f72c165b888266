/*
 * Posts to clickTopicNotLikeUrl for a topic or reply. The constructor adds the ticket, topic,
 * reply and page-source parameters, and buildParams sets method and URL. The reply is parsed into
 * NetModel<DynamicLikeModel> through DynamicLikeTypeToken.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.DynamicLikeModel;

import java.util.Map;

public class DynamicOpposeRequest extends BaseRequest {



	/**
	 * reply_id is added unconditionally, zero included, and no is_like parameter is sent.
	 */
	public DynamicOpposeRequest(boolean isDianzan,long topicID,long replyID,int pageSource,String ucticket) {
		addParam("uc_ticket", ucticket);
		addParam("topic_id", topicID);
		addParam("reply_id", replyID);
		addParam("page_source", pageSource);

	}

	/**
	 * 构建参数
	 */
	@Override
	public void buildParams() {
		setMethod("POST");
		setUrl(ApiUrls.clickTopicNotLikeUrl);
	}

	@Override
	public Object parseResponse(Map headers, String response) {
		return parseNetModel(headers, response);
	}

	/************************* 以下是MODEL 解析等代码 ********************************/

	public NetModel<DynamicLikeModel> parseNetModel(Map headers, String response) {
		return JsonUtils.fromJson(response, new DynamicLikeTypeToken(this).getType());
	}



}
