/*
 * Gson type token for NetModel<List<CircleModel>>, which gives CircleListRequest a fully typed
 * result; it holds the request that created it.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

class CircleListTypeToken  extends com.google.gson.reflect.TypeToken<NetModel<List<CircleModel>>> {
    final CircleListRequest owner;

    CircleListTypeToken(CircleListRequest owner) {
        this.owner = owner;
    }
}
