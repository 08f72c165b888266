/*
 * Gson type token that resolves to the raw NetModel type when AddAccusationRequest parses its
 * reply.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.google.gson.reflect.TypeToken;

class AddAccusationTypeToken extends TypeToken<NetModel> {
	AddAccusationTypeToken(AddAccusationRequest TopiclistRequest) {

	}
}
