/*
 * Builds a POST that binds a mobile number using member id, number, verification code, code type
 * and token, and adds the shared user agent as the autohomeua field. Parameters go in through put
 * at construction, while configure sets the method and URL. The response body becomes a
 * NetModel<Boolean>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.net.NetConstants;
import com.calbedor.community.common.utils.JsonUtils;

import java.util.Map;

/**
 * 绑定手机号
 */
public class BindPhoneRequest extends BaseRequest {

    public BindPhoneRequest(String pMemberid, String pMobile, String pValidcode, String pValidcodetype, String pToken) {
        put("memberid", pMemberid);
        put("mobile", pMobile);
        put("validcode", pValidcode);
        put("validcodetype", pValidcodetype);
        put("autohomeua", NetConstants.userAgent);
        put("token", pToken);
    }

    @Override
    public void configure() {
        setMethod("POST");
        setUrl(ApiUrls.bindMobileUrl);
    }

    public NetModel<Boolean> parseModel(Map headers, String response) {
        // The token already yields NetModel<Boolean>; the cast only satisfies the compiler, since
        // JsonUtils.fromJson's declared return type is not shown here.
        return (NetModel<Boolean>) JsonUtils.fromJson(response,
                new BindPhoneTypeToken(this).getType());
    }

    @Override
    public Object parseResponse(Map header, String reponse) {
        return parseModel(header, reponse);
    }
}
