/*
 * Gson type token for NetModel<DeviceRegisterModel>, the wrapped reply that
 * DeviceRegisterRequest.parseResponse reads from the full body.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DeviceRegisterModel;

class DeviceRegisterResultTypeToken extends com.google.gson.reflect.TypeToken<NetModel<DeviceRegisterModel>> {
    final DeviceRegisterRequest owner;

    DeviceRegisterResultTypeToken(DeviceRegisterRequest owner) {
        this.owner = owner;
    }
}
