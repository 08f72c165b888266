/*
 * Gson type token for NetModel<DynamicAndReplyModel>, used by SubmitReplyRequest to deserialize
 * the submitted reply.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.google.gson.reflect.TypeToken;

class SubmitReplyTypeToken extends TypeToken<NetModel<DynamicAndReplyModel>> {
	SubmitReplyTypeToken(SubmitReplyRequest paramReSearchUserrequest) {
		super();
	}
}
