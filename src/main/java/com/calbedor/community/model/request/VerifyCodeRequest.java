/*
 * Posts to validateCodeUrl with only the upper-cased device id as deviceToken, and parses the
 * reply into NetModel<AutohomeVerityCodeModel>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.DeviceUtils;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.AutohomeVerityCodeModel;

import java.util.Map;

public class VerifyCodeRequest extends BaseRequest
{

	public VerifyCodeRequest() {
		// Uses the same deviceToken form as PasswordLoginRequest, so both requests identify the
		// device by the same value.
		put("deviceToken", DeviceUtils.getDeviceId().toUpperCase());
	}
	

	@Override
	public void configure()
	{
		setMethod("POST");
		setUrl(ApiUrls.validateCodeUrl);
	}

	public NetModel<AutohomeVerityCodeModel> parseModel(Map headers, String response)
	{
		return  (NetModel<AutohomeVerityCodeModel>) JsonUtils.fromJson(response,
				new VerifyCodeTypeToken(this) .getType());
	}

	@Override
	public Object parseResponse(Map header, String reponse) {
		return parseModel(header,reponse);
	}
}
