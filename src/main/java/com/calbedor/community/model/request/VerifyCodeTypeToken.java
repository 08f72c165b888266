/*
 * Keeps NetModel<AutohomeVerityCodeModel> as a run-time type for parsing VerifyCodeRequest
 * replies, and holds the request that created it.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.AutohomeVerityCodeModel;

/**
 * @Description:注册验证码
 */
class VerifyCodeTypeToken extends com.google.gson.reflect.TypeToken<NetModel<AutohomeVerityCodeModel>>
{

	final VerifyCodeRequest request;

	VerifyCodeTypeToken(VerifyCodeRequest registercoderequest)
	{
		super();
		request = registercoderequest;
	}
}
