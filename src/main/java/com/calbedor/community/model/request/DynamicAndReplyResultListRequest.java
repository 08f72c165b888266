/*
 * Sends a GET to recommendUrl carrying only the caller's parameters, and parses the reply into
 * NetModel<DynamicAndReplyResult> through DynamicAndReplyResultListTypeToken. The constructor
 * stores the parameters and buildParams sets method and URL.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import java.util.Map;

/**
 * @Title DynamicAndReplyResultListRequest
 */

public class DynamicAndReplyResultListRequest extends BaseRequest {


    @Override
    public Object parseResponse(Map headers, String response) {

        return parseNetModel(headers, response);
    }

    public DynamicAndReplyResultListRequest(Map<String, Object> params) {

        addParams(params);
    }

    /**
     * Does not call super.buildParams(), so the base step is replaced and only method and URL are
     * set here.
     */
    @Override
    public void buildParams() {
        setMethod("GET");
        setUrl(ApiUrls.recommendUrl);
    }

    /**
     * 请求的数据解析
     **/

    public NetModel<DynamicAndReplyResult> parseNetModel(Map headers, String response) {

        return JsonUtils.fromJson(response, new DynamicAndReplyResultListTypeToken(this).getType());
    }

}
