/*
 * Gson capture of a bare MyReceiveRepliesModel, used by MyReceiveRepliesRequest.parseResult when
 * the body is the model itself.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.model.model.MyReceiveRepliesModel;

class MyReceiveRepliesType extends com.google.gson.reflect.TypeToken<MyReceiveRepliesModel> {
    final MyReceiveRepliesRequest request;

    MyReceiveRepliesType(MyReceiveRepliesRequest myreceiverepliesrequest) {
        super();
        this.request = myreceiverepliesrequest;
    }
}
