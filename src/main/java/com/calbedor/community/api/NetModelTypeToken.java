/*
 * Supplies the raw NetModel type to Gson for FollowRequest, whose reply is parsed without a typed
 * result.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.google.gson.reflect.TypeToken;

class NetModelTypeToken extends TypeToken<NetModel> {
    final FollowRequest owner;

    NetModelTypeToken(FollowRequest owner) {
        super();
        this.owner = owner;
    }
}
