/*
 * Captures the generic type NetModel of a CircleModel list through Gson's TypeToken, so parsed
 * list elements come out as CircleModel objects.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CircleListTypeToken extends TypeToken<NetModel<List<CircleModel>>> {
    final CircleApi repository;

    CircleListTypeToken(CircleApi repository) {
        super();
        this.repository = repository;
    }
}
