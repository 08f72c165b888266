/*
 * Gson type token for NetModel<List<CircleModel>>, used by TypeCircleRequest.parseResponse; a new
 * token is created for each parse.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

class TypeCircleTypeToken extends com.google.gson.reflect.TypeToken<NetModel<List<CircleModel>>> {
    final TypeCircleRequest owner;

    TypeCircleTypeToken(TypeCircleRequest owner) {
        this.owner = owner;
    }
}
