/*
 * Gson type token for List<BannerModel> that holds a reference to the BannerListRequest that
 * created it.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.model.model.BannerModel;

import java.util.List;

class BannerListTypeToken extends com.google.gson.reflect.TypeToken<List<BannerModel>> {
    final BannerListRequest owner;

    BannerListTypeToken(BannerListRequest owner) {
        this.owner = owner;
    }
}
