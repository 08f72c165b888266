/*
 * Gson type token for NetModel<Integer>, used by ReplyDeleteRequest to parse its reply.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

class ReplyDeleteTypeToken extends com.google.gson.reflect.TypeToken<NetModel<Integer>>{
    final ReplyDeleteRequest owner;

    ReplyDeleteTypeToken(ReplyDeleteRequest owner) {
        this.owner = owner;
    }
}
