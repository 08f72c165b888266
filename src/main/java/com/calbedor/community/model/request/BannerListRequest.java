/*
 * Builds a GET request for the banner endpoint and turns its JSON with Gson type tokens into
 * either the bare banner list (parseResult) or the whole response envelope wrapping that list
 * (parseResponse).
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.BannerModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class BannerListRequest extends BaseRequest {
    @Override
    public Object parseResult(String body) {
        List<BannerModel> result = parseBanners(body);
        return result;
    }


    @Override
    public Object parseResponse(Map headers, String body) {
        NetModel<List<BannerModel>> netModel = parseNetModel(headers, body);

        return netModel;
    }

    public BannerListRequest() {
        setMethod("GET");
        setUrl(ApiUrls.bannerUrl);

    }

    public NetModel<List<BannerModel>> parseNetModel(Map<String, String> headers, String body) {
        // The anonymous TypeToken subclass keeps the full generic type NetModel<List<BannerModel>>
        // at runtime, so Gson builds BannerModel elements instead of generic maps.
        NetModel<List<BannerModel>> netModel = JsonUtils.fromJson(body, new TypeToken<NetModel<List<BannerModel>>>() {
        }.getType());
        return netModel;
    }

    public List<BannerModel> parseBanners(String body) {
        List<BannerModel> netModel = JsonUtils.fromJson(body, new TypeToken<List<BannerModel>>() {
        }.getType());
        return netModel;

    }
}
