/*
 * Logs in with a mobile number, generater id and code by POST to standardLoginUrl, attaching
 * stored location JSON when present. The reply is parsed into NetModel<UserInfoModel> through
 * UserInfoNetModelType. Parameters come from the constructor, and buildParams sets method and URL
 * without calling the base step.
 */
package com.calbedor.community.model.request;

import android.text.TextUtils;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.UserInfoModel;

import java.util.Map;

/**
 * @Title MobileLoginRequest
 */

public class MobileLoginRequest extends BaseRequest {


    public MobileLoginRequest(String mobileNumber, String generaterId, String code) {
        addParam("mobile_number", mobileNumber);
        addParam("generater_id", generaterId);
        addParam("code", code);
        // lbs_json is sent only when the "Location_Info" preference is neither null nor empty. The
        // preference is read once for the check and again for the value.
        if (!TextUtils.isEmpty(PreferenceUtils.getString("Location_Info"))) {
            addParam("lbs_json", PreferenceUtils.getString("Location_Info"));
        }
    }

    @Override
    public void buildParams() {
        setMethod("POST");
        setUrl(ApiUrls.standardLoginUrl);
    }

    /************************************* 以下是MODEL 解析等代码 ******************************************/

    @Override
    public Object parseResponse(Map headers, String response) {
        return parseNetModel(headers, response);
    }

    /**
     * 模型解析
     */
    public NetModel<UserInfoModel> parseNetModel(Map headers, String response) {
        return JsonUtils.fromJson(response, new UserInfoNetModelType(this).getType());
    }

}
