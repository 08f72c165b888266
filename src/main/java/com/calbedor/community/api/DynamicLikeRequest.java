/*
 * Sends a like or unlike for a dynamic or reply as a NetCall tied to DynamicDomain. requestModel
 * passes click, topicId, userId, type and extra to LikeDynamicReplyRequest and executes it
 * synchronously through ApiClient. It returns that same NetModel, possibly after adjusting its
 * result.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.calbedor.community.model.request.LikeDynamicReplyRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Subscriber;

class DynamicLikeRequest extends NetRequests.NetCall<DynamicLikeModel> {
    final DynamicDomain domain;
    final boolean click;
    final String extra;
    final long topicId;
    final long userId;
    final int type;

    @Override
    public NetModel<DynamicLikeModel> requestModel(Subscriber<? super NetModel<DynamicLikeModel>> subscriber) throws IOException {
        NetModel<DynamicLikeModel> response = ApiClient.getInstance().execute(new LikeDynamicReplyRequest(click, topicId,userId, type, extra));

        // On a successful response with a model, the request's click value is written onto the
        // returned DynamicLikeModel, so the caller sees the state it asked for. On failure or a
        // null result, the model is left as parsed.
        DynamicLikeModel model = response.getResult();
        if (response.isSuccess() && model != null) {
            model.setClick(click);
        }
        return response;
    }


    DynamicLikeRequest(DynamicDomain domain, boolean click, long topicId, long userId, int type, String extra) {
        domain.super();
        this.domain = domain;
        this.click = click;
        this.topicId = topicId;
        this.userId = userId;
        this.type = type;
        this.extra = extra;
    }


}
