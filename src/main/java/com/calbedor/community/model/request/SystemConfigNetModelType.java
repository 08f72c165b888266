/*
 * Captures NetModel<SystemConfigModel> for Gson and is built inside
 * SystemConfigRequest.parseResponse; the held request does not affect getType().
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.SystemConfigModel;

class SystemConfigNetModelType extends com.google.gson.reflect.TypeToken<NetModel<SystemConfigModel>> {
    final SystemConfigRequest request;

    SystemConfigNetModelType(SystemConfigRequest systemconfigrequest) {
        super();
        this.request = systemconfigrequest;
    }
}
