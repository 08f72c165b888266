/*
 * Subclassing Gson's TypeToken keeps the NetModel<Boolean> type at runtime; the stored request is
 * not read here.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

class BindPhoneTypeToken extends com.google.gson.reflect.TypeToken<NetModel<Boolean>> {

    final BindPhoneRequest request;

    BindPhoneTypeToken(BindPhoneRequest request) {
        super();
        this.request = request;
    }
}
