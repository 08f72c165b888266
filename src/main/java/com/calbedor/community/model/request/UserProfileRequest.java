/*
 * Submits a user's profile by POST to ApiUrls.organizingDataUrl. It copies six fields out of a
 * UserInfoModel at construction and parses the reply as NetModel<UserInfoModel>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.UserInfoModel;

import java.util.Map;

/**
 * 提交用户资料
 *
 */
public class UserProfileRequest extends BaseRequest {
    public UserProfileRequest(UserInfoModel userInfo) {
        // userInfo is dereferenced at once, so a null model throws NullPointerException here
        // before any param is queued.
        addParam("uc_ticket", userInfo.getUc_ticket());
        addParam("uid", userInfo.getUid());
        addParam("uuid", userInfo.getUuid());
        addParam("uname", userInfo.getUname());
        addParam("sex", userInfo.getSexCode());
        // The param key is head_img_80 even though the getter is named getHead_img_w80; the key
        // written here is the one sent.
        addParam("head_img_80", userInfo.getHead_img_w80());
    }

    @Override
    public void configure() {
        setMethod("POST");
        setUrl(ApiUrls.organizingDataUrl);
    }

    @Override
    public NetModel<UserInfoModel> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<UserInfoModel> parseNetModel(Map headers, String s) {
        // UserInfoTypeToken, built around this request, supplies the Type handed to
        // JsonUtils.fromJson.
        return JsonUtils.fromJson(s, new UserInfoTypeToken(this).getType());
    }
}
