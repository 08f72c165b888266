/*
 * Sends a POST to createLoginCodeUrl with "mobile_number" to request a code, and parses the reply
 * as NetModel<MobileValidCodeModel>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.MobileValidCodeModel;

import java.lang.reflect.Type;
import java.util.Map;

public class MobileValidCodeRequest extends BaseRequest {
    
    public MobileValidCodeRequest(String mobileNumber) {
        // Only the param is set here; the method and URL come from configure, so configure must
        // run before the request is sent.
        addParam("mobile_number", mobileNumber);
    }

    @Override
    public void configure() {
        setMethod("POST");
        setUrl(ApiUrls.createLoginCodeUrl);
    }
    
    public NetModel<MobileValidCodeModel> parseMobileValidCode(Map headers, String data){
        Type type = new MobileValidCodeTypeToken(this).getType();
        return JsonUtils.fromJson(data,type);
    }
    @Override
    public Object parseResponse(Map headers, String data) {
        return parseMobileValidCode(headers, data);
    }
}
