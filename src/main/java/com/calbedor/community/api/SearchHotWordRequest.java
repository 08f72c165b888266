/*
 * Describes the hot-search request. It does not override prepareParams, so only the base
 * parameters are sent. parseResponse deserializes the body into a NetModel of a SearchHotWordModel
 * ArrayList through SearchHotWordTypeToken.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.SearchHotWordModel;
import com.calbedor.community.model.request.BaseRequest;

import java.util.ArrayList;
import java.util.Map;

class SearchHotWordRequest extends BaseRequest {
    final SearchHotWordAction parent;

    SearchHotWordRequest(SearchHotWordAction parent, String url) {
        super(url);
        this.parent = parent;
    }

    @Override
    public Object parseResponse(Map headers, String content) {
        return parseSearchHot(headers, content);
    }


    public NetModel<ArrayList<SearchHotWordModel>> parseSearchHot(Map headers, String content) {

        // There is no post-processing; a parse that yields null is returned as null.
        NetModel<ArrayList<SearchHotWordModel>> result = (NetModel<ArrayList<SearchHotWordModel>>) JsonUtils.fromJson(content, new SearchHotWordTypeToken(this).getType());

        return result;


    }

}
