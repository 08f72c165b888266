/*
 * Gson type token for NetModel<Boolean>, used by MobileRegisterRequest to parse its reply.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

class MobileRegisterTypeToken extends com.google.gson.reflect.TypeToken<NetModel<Boolean>> {
    final MobileRegisterRequest owner;

    MobileRegisterTypeToken(MobileRegisterRequest owner) {
        this.owner = owner;
    }
}
