/*
 * Gson capture of a bare List<MyDynamicModel>, used by MyDynamicListRequest.parseList when the
 * body has no NetModel envelope.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.model.model.MyDynamicModel;

import java.util.List;

class MyDynamicListType extends com.google.gson.reflect.TypeToken<List<MyDynamicModel>> {
    final MyDynamicListRequest request;

    MyDynamicListType(MyDynamicListRequest listrequest) {
        super();
        this.request = listrequest;
    }
}
