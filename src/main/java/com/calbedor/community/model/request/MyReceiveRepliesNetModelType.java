/*
 * Gson capture of NetModel<MyReceiveRepliesModel> for MyReceiveRepliesRequest.parseNetModel;
 * MyReceiveRepliesType covers the same model without the envelope.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyReceiveRepliesModel;

class MyReceiveRepliesNetModelType extends com.google.gson.reflect.TypeToken<NetModel<MyReceiveRepliesModel>> {
    final MyReceiveRepliesRequest request;

    MyReceiveRepliesNetModelType(MyReceiveRepliesRequest myreceiverepliesrequest) {
        super();
        this.request = myreceiverepliesrequest;
    }
}
