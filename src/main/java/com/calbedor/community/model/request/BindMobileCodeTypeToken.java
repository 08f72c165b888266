/*
 * Subclassing TypeToken keeps the full generic type NetModel<BindMobileCodeModel> at run time;
 * BindMobileCodeRequest passes its getType() to JsonUtils.fromJson.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.BindMobileCodeModel;

/**
 * @Description:注册验证码
 */
class BindMobileCodeTypeToken extends com.google.gson.reflect.TypeToken<NetModel<BindMobileCodeModel>>
{

	final BindMobileCodeRequest request;

	BindMobileCodeTypeToken(BindMobileCodeRequest bindcoderequest)
	{
		super();
		request = bindcoderequest;
	}
}
