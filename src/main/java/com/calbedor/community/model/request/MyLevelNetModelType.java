/*
 * Captures NetModel<MyLevelModel> for Gson and is used by MyLevelRequest.parseNetModel;
 * MyLevelType covers the same model without the envelope.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyLevelModel;

class MyLevelNetModelType extends com.google.gson.reflect.TypeToken<NetModel<MyLevelModel>> {
    final MyLevelRequest request;

    MyLevelNetModelType(MyLevelRequest mylevelrequest) {
        super();
        this.request = mylevelrequest;
    }
}
