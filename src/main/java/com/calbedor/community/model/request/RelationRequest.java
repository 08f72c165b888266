/*
 * Gets relationUrl with the caller's uc_ticket and the followed user's id, and parses the reply as
 * NetModel<Integer>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.utils.JsonUtils;

import java.util.Map;

/**
 * @Description:得到关注关系
 */
public class RelationRequest extends BaseRequest
{

	/**
	 * Method and URL are set in the constructor here, not in a configure override as in the other
	 * requests.
	 */
	public RelationRequest(String ucTicket, int followUid)
	{
		setMethod("GET");
		setUrl(ApiUrls.relationUrl);
		put("uc_ticket", ucTicket);
		put("follow_uid", followUid);
	}

	@Override
	public Object parseResponse(Map map, String s) {
		return JsonUtils.fromJson(s,new RelationTypeToken(this) .getType());
	}
}
