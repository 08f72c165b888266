/*
 * Posts a like flag for a topic or reply to clickTopicLikeUrl. Parameters are added in the
 * constructor and method and URL in buildParams. The reply is parsed into
 * NetModel<DynamicLikeModel> through LikeDynamicReplyTypeToken.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.DynamicLikeModel;

import java.util.Map;

/**
 * @Title LikeDynamicReplyRequest
 * @Description 点赞回复请求
 */

public class LikeDynamicReplyRequest extends  BaseRequest{

	@Override
	public void buildParams() {
		setMethod("POST");
		setUrl(ApiUrls.clickTopicLikeUrl);
	}

	@Override
	public Object parseResponse(Map headers, String response) {
		return parseNetModel(headers, response);
	}

	public NetModel<DynamicLikeModel> parseNetModel(Map headers, String response) {
		return JsonUtils.fromJson(response, new LikeDynamicReplyTypeToken(this).getType());
	}


	public LikeDynamicReplyRequest(boolean isDianzan,long topicID,long replyID,int pageSource,String ucticket) {
		// The boolean is sent as an int: true gives is_like 1 and false gives is_like 0.
		int tempType = 0;
		if(isDianzan){
			tempType = 1;
		}
		addParam("is_like", tempType);
		addParam("uc_ticket", ucticket);
		addParam("topic_id", topicID);
		addParam("reply_id", replyID);
		addParam("page_source", pageSource);
	}

}
