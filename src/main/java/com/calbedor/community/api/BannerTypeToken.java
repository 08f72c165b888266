/*
 * Captures NetModel<ArrayList<BannerModel>> as a Gson TypeToken, so BannerRequest can hand the
 * full generic type, which erasure would otherwise lose, to the JSON parser.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.BannerModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BannerTypeToken extends TypeToken<NetModel<ArrayList<BannerModel>>> {

    final BannerRequest request;

    BannerTypeToken(BannerRequest request) {
        super();
        this.request = request;
    }
}
