/*
 * Builds a POST to makeAndSendCodeUrl with a mobile number, a fixed type, the client user agent
 * and a token, and parses the JSON reply into NetModel<BindMobileCodeModel> through
 * BindMobileCodeTypeToken.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.net.NetConstants;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.BindMobileCodeModel;

import java.util.Map;

public class BindMobileCodeRequest extends BaseRequest
{

	public BindMobileCodeRequest(String mobile, String token) {
		put("mobile", mobile);
		// The type is the string "3" for every instance, so only mobile and token vary between
		// requests.
		put("type", "3");
		put("autohomeua", NetConstants.userAgent);
		put("token", token);

	}

	@Override
	public void configure()
	{
		setMethod("POST"); 
		setUrl(ApiUrls.makeAndSendCodeUrl);
	}

    public NetModel<BindMobileCodeModel> parseModel(Map headers, String response)
    {
        return  (NetModel<BindMobileCodeModel>) JsonUtils.fromJson(response,
                new BindMobileCodeTypeToken(this) .getType());
    }

    /**
     * Delegates to parseModel, so the untyped and typed entry points return the same object.
     */
    @Override
    public Object parseResponse(Map header, String reponse) {
        return parseModel( header,reponse);
    }
}
