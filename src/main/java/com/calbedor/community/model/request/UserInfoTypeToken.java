/*
 * Keeps NetModel<UserInfoModel> as a run-time type for JSON parsing, and holds the
 * UserProfileRequest that created it.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;

/**
 * @Description:用户信息返回Typetoken类
 */
class UserInfoTypeToken extends com.google.gson.reflect.TypeToken<NetModel<UserInfoModel>>
{

	final UserProfileRequest request;

	UserInfoTypeToken(UserProfileRequest userinforequest)
	{
		super();
		request = userinforequest;
	}
}
