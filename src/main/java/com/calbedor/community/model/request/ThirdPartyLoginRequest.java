/*
 * Posts to oauthLoginUrl the token, expiry, refresh token, ids, name, avatar and gender code that
 * a third-party login put into a ThirdCommonModel. It parses the reply into
 * NetModel<UserInfoModel>. Location is attached only when one has been stored.
 */
package com.calbedor.community.model.request;

import android.text.TextUtils;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.ThirdCommonModel;
import com.calbedor.community.model.model.UserInfoModel;

import java.util.Map;

/**
 * @Description:第三方登录
 */
public class ThirdPartyLoginRequest extends BaseRequest
{

    public ThirdPartyLoginRequest(ThirdCommonModel thirdModel) {

        put("platform_id", thirdModel.getPlatform_id());
        put("access_token", thirdModel.getToken());
        put("expiresin", thirdModel.getExpiresin());
        put("refresh_token", thirdModel.getRefresh_token());
        // The model's uid is sent under the openid key, while unionid is sent separately under its
        // own key.
        put("openid", thirdModel.getUid());
        put("unionid", thirdModel.getUnionid()); //开发者帐号下唯一ID
        put("username", thirdModel.getName());
        put("headimg", thirdModel.getAvatar());
        put("sex", thirdModel.getGenderCode());
        // lbs_json is added only when the Location_Info preference is non-empty. The preference is
        // read twice, once for the test and once for the value.
        if (!TextUtils.isEmpty(PreferenceUtils.getValue("Location_Info"))) {
            put("lbs_json", PreferenceUtils.getValue("Location_Info"));
        }
    }

    @Override
    public void configure() {
        setMethod("POST");
        setUrl(ApiUrls.oauthLoginUrl);
    }


    public NetModel<UserInfoModel> parseModel(Map headers, String response) {
        NetModel<UserInfoModel> netModel = (NetModel<UserInfoModel>) JsonUtils.fromJson(response,
                new ThirdPartyLoginTypeToken(this).getType());
        return netModel;
    }

    @Override
    public Object parseResponse(Map map, String s) {
        return parseModel(map, s);
    }
}
