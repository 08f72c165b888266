/*
 * Gson type token for NetModel<BindMobileCodeModel>. MobileCodeStatusRequest uses it so the
 * bind-code result keeps its generic type.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.BindMobileCodeModel;
import com.google.gson.reflect.TypeToken;

/**
 * @Title MobileCodeStatusTypeToken
 */


class MobileCodeStatusTypeToken extends TypeToken<NetModel<BindMobileCodeModel>> {

    MobileCodeStatusTypeToken(MobileCodeStatusRequest request) {

        super();
    }

}
