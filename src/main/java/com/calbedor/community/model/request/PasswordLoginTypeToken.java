/*
 * Keeps NetModel<AutohomeUserModel> as a run-time type for parsing PasswordLoginRequest replies,
 * and holds the request that created it.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.AutohomeUserModel;

/**
 * @Description:密码登陆返回解析
 */
class PasswordLoginTypeToken extends com.google.gson.reflect.TypeToken<NetModel<AutohomeUserModel>>
{
	final PasswordLoginRequest request;

	PasswordLoginTypeToken(PasswordLoginRequest loginrequest)
	{
		super();
		request = loginrequest;
	}
}
