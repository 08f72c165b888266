/*
 * Gson type token for NetModel<Boolean>, created by ClearMessageCountRequest to parse its reply.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

class BindResultTypeToken extends com.google.gson.reflect.TypeToken<NetModel<Boolean>> {
    final ClearMessageCountRequest owner;

    BindResultTypeToken(ClearMessageCountRequest owner) {
        this.owner = owner;
    }
}
