package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherCircleModel;

import java.util.List;

/**
 * Captures NetModel<List<OtherCircleModel>> for Gson; OtherCircleListRequest builds one per parse,
 * and getType() comes from that type argument alone.
 */
class OtherCircleNetModelType extends com.google.gson.reflect.TypeToken<NetModel<List<OtherCircleModel>>> {
    final OtherCircleListRequest request;

    OtherCircleNetModelType(OtherCircleListRequest othercirclelistrequest) {
        super();
        this.request = othercirclelistrequest;
    }
}
