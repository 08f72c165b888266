/*
 * Keeps NetModel<UserInfoModel> as a run-time type for parsing InitUserRequest replies, and holds
 * the request that created it.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

/**
 * @Description:用户中心注册接口返回
 */
class InitUserTypeToken extends com.google.gson.reflect.TypeToken<NetModel<UserInfoModel>>
{

	final InitUserRequest request;

	InitUserTypeToken(InitUserRequest registerrequest)
	{
		super();
		request = registerrequest;
	}
}
