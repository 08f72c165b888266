/*
 * Subclassing TypeToken keeps the type argument NetModel<MyLocationModel>, which getType then
 * hands to Gson for parsing.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyLocationModel;
import com.google.gson.reflect.TypeToken;

class LocationTypeToken extends TypeToken<NetModel<MyLocationModel>> {
    final UserRepository owner;

    LocationTypeToken(UserRepository owner) {
        this.owner = owner;
    }
}
