package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

/**
 * The type argument is NetModel<Boolean>, the same as MobileRegisterTypeToken.
 */
class BindResultTypeToken extends com.google.gson.reflect.TypeToken<NetModel<Boolean>> {
    final BindTypeRequest owner;

    BindResultTypeToken(BindTypeRequest owner) {
        this.owner = owner;
    }
}
