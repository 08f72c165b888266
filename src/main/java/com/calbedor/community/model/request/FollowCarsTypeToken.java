/*
 * Keeps NetModel<AddCarResposeModel> as a run-time type so FollowCarsRequest can parse its JSON
 * reply into it, and holds the request that created it.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.AddCarResposeModel;

/**
 * @Description:获取添加关注返回列表
 */
class FollowCarsTypeToken extends com.google.gson.reflect.TypeToken<NetModel<AddCarResposeModel>>
{

	final FollowCarsRequest request;

    FollowCarsTypeToken(FollowCarsRequest follorequest)
	{
		super();
		request = follorequest;
	}
}
