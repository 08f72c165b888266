/*
 * Fetches an area list by GET from chezhuAreaListUrl with no parameters, and sets method and URL
 * in the constructor. parseResponse returns the NetModel<MyLocationModel> envelope through
 * MyLocationNetTypeToken. parseResult instead maps the JSON straight onto MyLocationModel through
 * MyLocationTypeToken.
 */
package com.calbedor.community.model.request;

import android.util.Log;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.MyLocationModel;

import java.util.Map;

/**
 * @Title MyLocationRequest
 * @Description 我的位置
 */

public class MyLocationRequest extends BaseRequest {

    @Override
    public Object parseResponse(Map headers, String response) {
        return parseNetModel(headers, response);
    }

    public MyLocationRequest() {
        setMethod("GET");
        setUrl(ApiUrls.chezhuAreaListUrl);
    }

    /************************************* 以下是MODEL 解析等代码 ******************************************/

    /**
     * @param response   请求结果 json 字符串
     */

    @Override
    public Object parseResult(String response) {
        return JsonUtils.fromJson(response, new MyLocationTypeToken(this).getType());
    }

    /**
     * 模型解析
     */
    public NetModel<MyLocationModel> parseNetModel(Map headers, String response) {
        // The raw response text is written to the debug log under the tag "dd" before parsing.
        Log.d("dd", response);
        return JsonUtils.fromJson(response, new MyLocationNetTypeToken(this).getType());
    }

}
