/*
 * Gson type token for NetModel<MyLocationModel>, the enveloped form that
 * MyLocationRequest.parseNetModel deserializes into. MyLocationTypeToken covers the bare model
 * instead.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyLocationModel;
import com.google.gson.reflect.TypeToken;

/**
 * @Title MyLocationNetTypeToken
 */


class MyLocationNetTypeToken extends TypeToken<NetModel<MyLocationModel>> {
    MyLocationNetTypeToken(MyLocationRequest request) {
        super();
    }
}
