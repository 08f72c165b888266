/*
 * Builds a POST to addAccusationUrl from the ticket, master, type, reason, topic and reply ids,
 * and parses the JSON reply into a raw NetModel through AddAccusationTypeToken. URL, method and
 * parameters are all set in the constructor.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;

import java.util.Map;

public class AddAccusationRequest extends BaseRequest{

	@Override
	public Object parseResponse(Map headers, String response) {
		return parseNetModel(headers, response);
	}

	public AddAccusationRequest (String ucTicket, long master_id, int typeId, long accusationReasonId,long topicId, long replyId) {
		addParam("uc_ticket", ucTicket);
		addParam("masterid", master_id);
		addParam("typeId", typeId);
		addParam("tag_id", accusationReasonId);
		addParam("topicid", topicId);
		// replyid is sent only when it is nonzero, so a replyId of 0 leaves the parameter out
		// entirely.
		if (replyId!=0){
			addParam("replyid", replyId);
		}
		setUrl(ApiUrls.addAccusationUrl);
		setMethod("POST");
	}

	@Override
	public void buildParams() {
		super.buildParams();
	}

	public NetModel parseNetModel(Map headers, String response) {
		return JsonUtils.fromJson(response, new AddAccusationTypeToken(this).getType());
	}
}
