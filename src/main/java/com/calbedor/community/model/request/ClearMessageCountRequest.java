/*
 * Sends a POST to clearMessageCountUrl with "uc_ticket" and "type" parameters, and reads the reply
 * body as NetModel<Boolean>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class ClearMessageCountRequest extends BaseRequest {

    public ClearMessageCountRequest(String ucTicket, int type) {
        // The params are added at construction, but the method and URL are set only in configure,
        // so configure must run before the request is sent.
        addParam("uc_ticket", ucTicket);
        addParam("type", type);
    }

    @Override
    public void configure() {
        setMethod("POST");
        setUrl(ApiUrls.clearMessageCountUrl);
    }

    public NetModel<Boolean> parseBindResult(Map headers, String data){
        Type type = new BindResultTypeToken(this).getType();
        return JsonUtils.fromJson(data,type);
    }

    @Override
    public Object parseResponse(Map headers, String data) {
        return parseBindResult(headers, data);
    }
}
