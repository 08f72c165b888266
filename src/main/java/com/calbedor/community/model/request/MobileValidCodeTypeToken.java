/*
 * Gson type token for NetModel<MobileValidCodeModel>, which gives MobileValidCodeRequest a typed
 * result from the response body.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MobileValidCodeModel;

class MobileValidCodeTypeToken extends com.google.gson.reflect.TypeToken<NetModel<MobileValidCodeModel>> {
    final MobileValidCodeRequest owner;

    MobileValidCodeTypeToken(MobileValidCodeRequest owner) {
        this.owner = owner;
    }
}
