/*
 * Subclassing Gson's TypeToken captures the generic type NetModel of CircleDynamicsResult, so
 * CircleDynamicsRequest can pass it to JsonUtils.fromJson.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleDynamicsResult;
import com.google.gson.reflect.TypeToken;

class CircleDynamicsTypeToken extends TypeToken<NetModel<CircleDynamicsResult>> {
    final CircleDynamicsRequest owner;

    CircleDynamicsTypeToken(CircleDynamicsRequest owner) {
        super();
        this.owner = owner;
    }
}
