/*
 * Captures NetModel<List<OtherInfoModel>> for Gson; OtherInfoListRequest builds one per parse, and
 * the held request does not affect getType().
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherInfoModel;

import java.util.List;

class OtherInfoNetModelType extends com.google.gson.reflect.TypeToken<NetModel<List<OtherInfoModel>>> {
    final OtherInfoListRequest request;

    OtherInfoNetModelType(OtherInfoListRequest otherinfolistrequest) {
        super();
        this.request = otherinfolistrequest;
    }
}
