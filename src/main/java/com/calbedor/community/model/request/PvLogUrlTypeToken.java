/*
 * Gson type token for NetModel<GetPvLogUrlModel>, used by PvLogUrlRequest when it deserializes the
 * reply.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.GetPvLogUrlModel;
import com.google.gson.reflect.TypeToken;

/**
 * @Title PvLogUrlTypeToken
 */

class PvLogUrlTypeToken extends TypeToken<NetModel<GetPvLogUrlModel>> {
PvLogUrlTypeToken(PvLogUrlRequest request) {
        super();
    }

}
