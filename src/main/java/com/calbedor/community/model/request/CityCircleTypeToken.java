/*
 * Gson type token for NetModel<List<CircleModel>>, which CityCircleRequest uses to parse its list
 * of city circles.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

class CityCircleTypeToken  extends com.google.gson.reflect.TypeToken<NetModel<List<CircleModel>>> {
    final CityCircleRequest owner;

    CityCircleTypeToken(CityCircleRequest owner) {
        this.owner = owner;
    }
}
