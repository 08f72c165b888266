/*
 * Describes the banner HTTP request and turns its response body into a NetModel holding a list of
 * BannerModel. parseResponse delegates to parseBanners, which gives JsonUtils the generic type
 * captured by BannerTypeToken so the nested type arguments survive erasure.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.BannerModel;
import com.calbedor.community.model.request.BaseRequest;

import java.util.ArrayList;
import java.util.Map;

class BannerRequest extends BaseRequest
{

    final BannerOnSubscribe onSubscribe;

    public NetModel<ArrayList<BannerModel>> parseBanners(Map map, String s)
    {
        return (NetModel)JsonUtils.fromJson(s, (new BannerTypeToken(this)).getType());
    }

    @Override
    public Object parseResponse(Map map, String s)
    {
        return parseBanners(map, s);
    }

    BannerRequest(BannerOnSubscribe onSubscribe, String s1)
    {
        super(s1);
        this.onSubscribe = onSubscribe;
    }
}
