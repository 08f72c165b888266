/*
 * Captures NetModel<List<MyReceiveLikeModel>> for Gson. MyReceiveLikeRequest builds one per parse,
 * and getType() depends only on the type argument.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyReceiveLikeModel;

import java.util.List;

class MyReceiveLikeNetModelType extends com.google.gson.reflect.TypeToken<NetModel<List<MyReceiveLikeModel>>> {
    final MyReceiveLikeRequest request;

    MyReceiveLikeNetModelType(MyReceiveLikeRequest mypostlikerequest) {
        super();
        this.request = mypostlikerequest;
    }
}
