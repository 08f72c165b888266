/*
 * Sends a GET to pushBbsListUrl with "cityname" set at construction. parseResponse routes to
 * parseCityCircles, which reads the body as NetModel<List<CircleModel>> through JsonUtils.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.CircleModel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class CityCircleRequest extends BaseRequest {
    
    public CityCircleRequest(String cityName) {
        setMethod("GET");
        setUrl(ApiUrls.pushBbsListUrl);
        addParam("cityname", cityName);
    }

    /**
     * Headers are ignored; only the body string is parsed, and the result is whatever
     * JsonUtils.fromJson returns for it.
     */
    public NetModel<List<CircleModel>> parseCityCircles(Map headers, String data){
        Type type = new CityCircleTypeToken(this).getType();
        return JsonUtils.fromJson(data,type);
    }
    
    @Override
    public Object parseResponse(Map headers, String data) {
        return parseCityCircles(headers, data);
    }
}
