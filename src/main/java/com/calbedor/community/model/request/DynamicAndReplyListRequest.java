/*
 * Searches by GET on searchBbsUrl with the caller's parameters plus typeid 2, and parses the reply
 * into a NetModel holding a list of DynamicAndReplyModel.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.utils.JsonUtils;

import java.util.Map;

public class DynamicAndReplyListRequest extends BaseRequest {


    @Override
    public Object parseResponse(Map headers, String response) {
        return JsonUtils.fromJson(response, new DynamicAndReplyListTypeToken(this).getType());
    }


    public DynamicAndReplyListRequest(Map<String, Object> params) {
        setMethod("GET");
        setUrl(ApiUrls.searchBbsUrl);
        addParams(params);
        // Added after addParams, so it follows the caller's entries.
        addParam("typeid", 2);
    }


}
