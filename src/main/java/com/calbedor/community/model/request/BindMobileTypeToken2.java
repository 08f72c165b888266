package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

class BindMobileTypeToken2 extends com.google.gson.reflect.TypeToken<NetModel<Boolean>> {

    final BindPhoneRequest request;

    BindMobileTypeToken2(BindPhoneRequest pBindmobilerequest) {
        super();
        request = pBindmobilerequest;
    }
}
