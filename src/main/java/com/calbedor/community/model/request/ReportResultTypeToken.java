/*
 * Gson type token that resolves to the raw NetModel type for ReportRequest replies.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.google.gson.reflect.TypeToken;

class ReportResultTypeToken extends TypeToken<NetModel> {
	ReportResultTypeToken(ReportRequest TopiclistRequest) {

	}
}
