/*
 * Posts a token, uid and city to initUserUrl with a fixed platform value, then parses the reply
 * into NetModel<UserInfoModel> through InitUserTypeToken.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.UserInfoModel;

import java.util.Map;

//初始化用户接口
public class InitUserRequest extends BaseRequest
{

	public InitUserRequest(String token, String uid,String city)
	{
		put("token", token);
		put("uid", uid);
		// platform is always the string "1"; only token, uid and city come from the caller.
		put("platform", "1");
		put("city",city);
	}

	@Override
	public void configure()
	{
		setMethod("POST");
		setUrl(ApiUrls.initUserUrl);
	}

    public NetModel<UserInfoModel> parseModel(Map headers, String response)
    {
        return  (NetModel<UserInfoModel>) JsonUtils.fromJson(response,
                new InitUserTypeToken(this) .getType());
    }

    @Override
    public Object parseResponse(Map header, String reponse) {
        return parseModel(header,reponse);
    }
}
