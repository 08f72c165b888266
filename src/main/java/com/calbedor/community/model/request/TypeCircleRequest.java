/*
 * Sends a GET to searchBbsUrl with a fixed "typeid" of 1 plus the caller's params, and parses the
 * reply as NetModel<List<CircleModel>> through TypeCircleTypeToken.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 搜索bbs
 */
public class TypeCircleRequest extends BaseRequest {
    public TypeCircleRequest(Map<String, Object> params) {
        setMethod("GET");
        setUrl(ApiUrls.searchBbsUrl);
        // typeid is added before the caller's map, so addParams decides what happens if the map
        // also contains "typeid".
        addParam("typeid",1);
        addParams(params);
    }

    @Override
    public Object parseResponse(Map headers, String data) {
        Type type = new TypeCircleTypeToken(this).getType();
        return JsonUtils.fromJson(data,type);
    }
}
