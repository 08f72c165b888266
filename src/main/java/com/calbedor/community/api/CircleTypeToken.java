/*
 * Captures NetModel of CircleModel as a Gson TypeToken, so CircleRequest can deserialize the
 * response with its generic type intact.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;
import com.google.gson.reflect.TypeToken;

class CircleTypeToken extends TypeToken<NetModel<CircleModel>> {
    final CircleRequest owner;

    CircleTypeToken(CircleRequest owner) {
        super();
        this.owner = owner;
    }
}
