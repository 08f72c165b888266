/*
 * Sends a POST to changeMobileUrl with the mobile number, generator id, SMS code and ticket, and
 * reads the reply as NetModel<Boolean>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class MobileRegisterRequest extends BaseRequest {
    
    public MobileRegisterRequest(String mobileNumber,String ucTicket, String generateId, String smsCode) {
        // The params are added at construction, but the method and URL are set only in configure.
        addParam("mobile_number", mobileNumber);
        addParam("generater_id", generateId);
        addParam("code", smsCode);
        addParam("uc_ticket", ucTicket);
    }

    @Override
    public void configure() {
        setMethod("POST");
        setUrl(ApiUrls.changeMobileUrl);
    }
    
    /**
     * Headers are not used; only the body is parsed, with MobileRegisterTypeToken.
     */
    public NetModel<Boolean> parseMobileRegister(Map headers, String data){
        Type type = new MobileRegisterTypeToken(this).getType();
        return JsonUtils.fromJson(data,type);
    }
    @Override
    public Object parseResponse(Map headers, String data) {
        return parseMobileRegister(headers, data);
    }
}
