/*
 * Gson type token for raw NetModel, used by the default parseResponse in BaseRequest.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

class BaseRequestTypeToken extends com.google.gson.reflect.TypeToken<NetModel> {
    final BaseRequest owner;

    BaseRequestTypeToken(BaseRequest owner) {
        this.owner = owner;
    }
}
