/*
 * Sends a GET to autoFriendUrl with the caller's parameters, which are added in the constructor,
 * while buildParams sets method and URL. The reply becomes NetModel<DynamicAndReplyResult> through
 * DynamicAndReplyResultTypeToken.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import java.util.Map;

/**
 * @Title DynamicAndReplyResultRequest
 */

public class DynamicAndReplyResultRequest extends BaseRequest  {

    @Override
    public Object parseResponse(Map headers, String response) {

        return parseNetModel(headers, response);
    }

    public DynamicAndReplyResultRequest(Map<String, Object> params) {
        addParams(params);
    }

    /**
     * Replaces the base buildParams without calling super, so nothing beyond method and URL is set
     * at build time.
     */
    @Override
    public void buildParams() {
        setMethod("GET");
        setUrl(ApiUrls.autoFriendUrl);
    }

    /**
     * 请求的数据解析
     **/

    public NetModel<DynamicAndReplyResult> parseNetModel(Map headers, String response) {

        return JsonUtils.fromJson(response, new DynamicAndReplyResultTypeToken(this).getType());
    }

}
