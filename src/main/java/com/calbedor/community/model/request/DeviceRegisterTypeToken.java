/*
 * Gson type token for a bare DeviceRegisterModel, used by DeviceRegisterRequest.parseResult.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.model.model.DeviceRegisterModel;

class DeviceRegisterTypeToken extends com.google.gson.reflect.TypeToken<DeviceRegisterModel> {
    final DeviceRegisterRequest owner;

    DeviceRegisterTypeToken(DeviceRegisterRequest owner) {
        this.owner = owner;
    }
}
