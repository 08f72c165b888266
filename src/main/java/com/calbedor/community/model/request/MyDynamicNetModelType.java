/*
 * Gson capture of NetModel<List<MyDynamicModel>>; MyDynamicListRequest.parseNetModel uses it for
 * the enveloped form of the same list.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyDynamicModel;

import java.util.List;

class MyDynamicNetModelType extends com.google.gson.reflect.TypeToken<NetModel<List<MyDynamicModel>>> {
    final MyDynamicListRequest request;

    MyDynamicNetModelType(MyDynamicListRequest listrequest) {
        super();
        this.request = listrequest;
    }
}
