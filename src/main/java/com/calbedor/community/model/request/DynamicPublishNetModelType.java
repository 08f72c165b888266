/*
 * Gson type capture of NetModel<DynamicPublishResultModel>, built by DynamicPublishRequest each
 * time it parses a publish response; it holds that request.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicPublishResultModel;

class DynamicPublishNetModelType extends com.google.gson.reflect.TypeToken<NetModel<DynamicPublishResultModel>> {
    final DynamicPublishRequest request;
    DynamicPublishNetModelType(DynamicPublishRequest dynamicpublishrequest) {
        super();
        this.request = dynamicpublishrequest;
    }
}
