/*
 * Builds the dynamic-list request for DynamicListAction. prepareParams adds the action's params
 * map after the base parameters. parseResponse deserializes the body into a NetModel of a
 * DynamicAndReplyModel list through DynamicListTypeToken, with no further processing.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.request.BaseRequest;

import java.util.List;
import java.util.Map;

class DynamicListRequest extends BaseRequest {
    final DynamicListAction parent;

    DynamicListRequest(DynamicListAction parent, String url) {
        super(url);
        this.parent = parent;
    }

    @Override
    public Object parseResponse(Map headers, String content) {
        return parseDynamicList(headers, content);
    }

    @Override
    public void prepareParams() {
        super.prepareParams();
        // The map is read when parameters are prepared, so entries added to it before then are
        // included in the request.
        addParams(parent.params);

    }

    public NetModel<List<DynamicAndReplyModel>> parseDynamicList(Map headers, String content) {
        NetModel<List<DynamicAndReplyModel>> result = (NetModel<List<DynamicAndReplyModel>>) JsonUtils.fromJson(content, new DynamicListTypeToken(this).getType());
        return result;


    }

}
