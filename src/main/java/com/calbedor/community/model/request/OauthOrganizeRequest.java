/*
 * Posts to organizingDataOauthUrl the profile fields of a UserInfoModel together with a mobile
 * number, validation code and code id, the platform id, and the third-party access token and open
 * id. It parses the reply as NetModel<UserInfoModel>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.UserInfoModel;

import java.util.Map;

/**
 * @Description:oauth登录后整理资料接口
 */
public class OauthOrganizeRequest extends BaseRequest
{

	/**
	 * userInfo must not be null: six of its getters are called before anything else. codeId and
	 * platformId are put as ints, not strings.
	 */
	public OauthOrganizeRequest(UserInfoModel userInfo, String mobileNumber, String validCode, int codeId, int platformId, String accessToken, String openId)
	{
		put("uc_ticket", userInfo.getUc_ticket());
		put("uid", userInfo.getUid());
		put("uuid", userInfo.getUuid());
		put("uname", userInfo.getUname());
		put("sex", userInfo.getSexCode());
		put("head_img_80", userInfo.getHead_img_w80());
		put("mobile_number", mobileNumber);//手机号
		put("validcode", validCode);//验证码
		put("codeid", codeId);//验证码id
		put("platform_id", platformId);  //平台id
		put("access_token", accessToken);
		put("openid", openId);
	}

	@Override
	public void configure()
	{
		setMethod("POST");
		setUrl(ApiUrls.organizingDataOauthUrl);
	}

	/**
	 * Both parse methods give the same object; parseResponse only forwards to this one.
	 */
	public NetModel<UserInfoModel> parseModel(Map headers, String response) {
		return (NetModel<UserInfoModel>) JsonUtils.fromJson(response,
				new OauthOrganizeTypeToken(this).getType());
	}

    @Override
    public Object parseResponse(Map map, String s) {
        return parseModel(map,s);
    }
}
