/*
 * Captures NetModel<OtherOwnerCountModel> for Gson; OtherOwnerCountRequest builds one per parse,
 * and the held request does not affect getType().
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherOwnerCountModel;

class OtherOwnerCountNetModelType extends com.google.gson.reflect.TypeToken<NetModel<OtherOwnerCountModel>> {
    final OtherOwnerCountRequest request;

    OtherOwnerCountNetModelType(OtherOwnerCountRequest otherownercountrequest) {
        super();
        this.request = otherownercountrequest;
    }
}
