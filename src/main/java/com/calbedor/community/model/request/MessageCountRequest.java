/*
 * Asks newMessageCountUrl by GET for a user's message counts, with ticket, method and URL all set
 * in the constructor. There are two parse paths. parseResponse yields the
 * NetModel<MessageCountModel> envelope through MessageCountNetTypeToken. parseResult maps the same
 * JSON text straight onto MessageCountModel through MessageCountTypeToken.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.MessageCountModel;

import java.util.Map;

/**
 * @Title MessageCountRequest
 * @Description 消息统计
 */

public class MessageCountRequest extends BaseRequest {

    public MessageCountRequest(String ucTicket) {
        setMethod("GET");
        setUrl(ApiUrls.newMessageCountUrl);
        addParam("uc_ticket", ucTicket);
    }

    /************************************* 以下是MODEL 解析等代码 ******************************************/

    @Override
    public Object parseResponse(Map headers, String response) {
        return parseNetModel(headers, response);
    }


    /**
     * @param response   请求结果 json 字符串
     */

    @Override
    public Object parseResult(String response) {
        // Unlike parseResponse, this path receives no headers and does not unwrap a NetModel.
        return parseMessageCount(response);
    }


    public MessageCountModel parseMessageCount(final String response) {
        return JsonUtils.fromJson(response, new MessageCountTypeToken(this).getType());
    }

    /**
     * 模型解析
     */
    public NetModel<MessageCountModel> parseNetModel(Map headers, String response) {
        return JsonUtils.fromJson(response, new MessageCountNetTypeToken(this).getType());
    }


}
