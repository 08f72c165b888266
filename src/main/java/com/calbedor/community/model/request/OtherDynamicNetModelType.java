/*
 * Captures NetModel<List<OtherDynamicModel>> for Gson; OtherDynamicListRequest builds one per
 * parse, and getType() comes from that type argument alone.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherDynamicModel;

import java.util.List;

class OtherDynamicNetModelType extends com.google.gson.reflect.TypeToken<NetModel<List<OtherDynamicModel>>> {
    final OtherDynamicListRequest request;

    OtherDynamicNetModelType(OtherDynamicListRequest otherdynamiclistrequest) {
        super();
        this.request = otherdynamiclistrequest;
    }
}
