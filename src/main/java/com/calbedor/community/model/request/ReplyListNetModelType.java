/*
 * Captures NetModel<ReplyListModel> for Gson. Its name follows the model, but it is built by, and
 * holds, MyRepliesRequest.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.ReplyListModel;

class ReplyListNetModelType extends com.google.gson.reflect.TypeToken<NetModel<ReplyListModel>> {
    final MyRepliesRequest request;

    ReplyListNetModelType(MyRepliesRequest myrepliesrequest) {
        super();
        this.request = myrepliesrequest;
    }
}
