/*
 * Builds one oppose request from the six stored values, runs it through the shared ApiClient and
 * returns that client's NetModel to the NetCall machinery; the domain only serves as the enclosing
 * instance of the inner NetCall.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.calbedor.community.model.request.DynamicOpposeRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Subscriber;

/**
 * Sends an oppose (not-like) click through the model-layer DynamicOpposeRequest.
 */
class OpposeDynamicRequest extends NetRequests.NetCall<DynamicLikeModel> {
    final DynamicDomain domain;
    final String extra;
    final long topicId;
    final long userId;
    final int type;
    final boolean click;

    /**
     * The subscriber argument is not used, and an IOException from execute is not caught here but
     * passes to the caller.
     */
    @Override
    public NetModel<DynamicLikeModel> requestModel(Subscriber<? super NetModel<DynamicLikeModel>> p0) throws IOException {

        // Unlike DynamicLikeRequest, the result is returned untouched. Click is only sent to the
        // server.
        NetModel<DynamicLikeModel> response = ApiClient.getInstance().execute(new DynamicOpposeRequest(click, topicId, userId, type, extra));

        DynamicLikeModel model = response.getResult();

        return response;
    }

    OpposeDynamicRequest(DynamicDomain domain, boolean click, long topicId, long userId, int type, String extra) {
        // Qualified superclass call: a null domain throws NullPointerException before any field is
        // set.
        domain.super();
        this.domain = domain;
        this.click = click;
        this.topicId = topicId;
        this.userId = userId;
        this.type = type;
        this.extra = extra;
    }
}
