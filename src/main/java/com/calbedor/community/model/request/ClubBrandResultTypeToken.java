/*
 * Gson type token for NetModel<List<ClubBrandModel>>, the wrapped form that
 * ClubBrandRequest.parseClubBrands reads from the full response body.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.ClubBrandModel;

import java.util.List;

class ClubBrandResultTypeToken extends com.google.gson.reflect.TypeToken<NetModel<List<ClubBrandModel>>> {
    final ClubBrandRequest owner;

    ClubBrandResultTypeToken(ClubBrandRequest owner) {
        this.owner = owner;
    }
}
