/*
 * Captures NetModel<NotifyModel> for Gson; NotifyListRequest.parseNetModel builds one and passes
 * its getType() to JsonUtils.fromJson.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.NotifyModel;

class NotifyNetModelType extends com.google.gson.reflect.TypeToken<NetModel<NotifyModel>> {
    final NotifyListRequest request;

    NotifyNetModelType(NotifyListRequest notifylistrequest) {
        super();
        this.request = notifylistrequest;
    }
}
