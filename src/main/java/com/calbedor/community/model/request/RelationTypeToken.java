/*
 * Keeps NetModel<Integer> as a run-time type for RelationRequest's reply parsing.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

class RelationTypeToken extends com.google.gson.reflect.TypeToken<NetModel<Integer>>
{

	final RelationRequest request;

	RelationTypeToken(RelationRequest relationrequest)
	{
		super();
		request = relationrequest;
	}
}
