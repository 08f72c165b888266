/*
 * Updates user data by POST to ApiUrls.updateUserInfoUrl, sending update_type and update_value
 * beside uc_ticket, uid and uuid, and parses the reply as NetModel<Boolean>. The URL constructor
 * passes its URL to the base and queues no params. configure() runs the base version first, then
 * sets POST and the URL.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;

import java.util.Map;

/**
 * 更新用户信息
 *
 */
public class UserInfoUpdateRequest extends BaseRequest {
    public UserInfoUpdateRequest(String uc_ticket, int uid, String uuid, int update_type, String update_value) {
        addParam("uc_ticket", uc_ticket);
        addParam("uid", uid);
        addParam("uuid", uuid);
        // update_type is an int sent as given; this class checks neither its range nor
        // update_value.
        addParam("update_type", update_type);
        addParam("update_value", update_value);
    }

    public UserInfoUpdateRequest(String url) {
        super(url);
    }

    @Override
    public void configure() {
        super.configure();
        setMethod("POST");
        setUrl(ApiUrls.updateUserInfoUrl);
    }

    @Override
    public NetModel<Boolean> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<Boolean> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new BooleanUpdateResultType(this).getType());
    }
}
