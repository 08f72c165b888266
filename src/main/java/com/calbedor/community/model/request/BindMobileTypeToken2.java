package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

class BindMobileTypeToken2 extends com.google.gson.reflect.TypeToken<NetModel<Boolean>> {

    final BindMobileRequest2 request;

    BindMobileTypeToken2(BindMobileRequest2 pBindmobilerequest) {
        super();
        request = pBindmobilerequest;
    }
}
