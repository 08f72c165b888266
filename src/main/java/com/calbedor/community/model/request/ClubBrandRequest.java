/*
 * Sends a GET to brandSeriesListUrl for club brands and has two parse paths. parseResponse reads
 * the whole body as NetModel<List<ClubBrandModel>>. parseResult reads data as a bare
 * List<ClubBrandModel>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.ClubBrandModel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class ClubBrandRequest extends BaseRequest {

    public ClubBrandRequest() {
        setMethod("GET");
        setUrl(ApiUrls.brandSeriesListUrl);
    }

    @Override
    public Object parseResult(String data) {
        // Expects a top-level JSON array, not the NetModel wrapper that parseResponse handles.
        Type type = new ClubBrandListTypeToken(this).getType();
        return JsonUtils.fromJson(data,type);
    }
    public NetModel<List<ClubBrandModel>> parseClubBrands(Map headers, String data){
        Type type = new ClubBrandResultTypeToken(this).getType();
        return JsonUtils.fromJson(data,type);
    }
    @Override
    public Object parseResponse(Map headers, String data) {
        return parseClubBrands(headers, data);
    }
}
