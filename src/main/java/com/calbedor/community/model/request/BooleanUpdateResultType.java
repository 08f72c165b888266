/*
 * Captures NetModel<Boolean> as a Gson Type for UserInfoUpdateRequest's parser, and keeps the
 * request that created it.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

class BooleanUpdateResultType extends com.google.gson.reflect.TypeToken<NetModel<Boolean>> {
    final UserInfoUpdateRequest request;

    BooleanUpdateResultType(UserInfoUpdateRequest request) {
        super();
        this.request = request;
    }
}
