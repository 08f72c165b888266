package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

/**
 * Captures NetModel<Boolean>. Its field type ties it to UpdateHeadImgRequest.
 */
class BooleanResultType extends com.google.gson.reflect.TypeToken<NetModel<Boolean>> {
    final UpdateHeadImgRequest request;

    BooleanResultType(UpdateHeadImgRequest request) {
        super();
        this.request = request;
    }
}
