/*
 * Captures NetModel<List<DynamicLikeModel>> for Gson; getType() comes from the superclass type
 * argument, and the DynamicLikeStatesRequest it holds plays no part in that.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicLikeModel;

import java.util.List;

class DynamicLikeNetModelType extends com.google.gson.reflect.TypeToken<NetModel<List<DynamicLikeModel>>> {
    final DynamicLikeStatesRequest request;

    DynamicLikeNetModelType(DynamicLikeStatesRequest dynamiclikestatesrequest) {
        super();
        this.request = dynamiclikestatesrequest;
    }
}
