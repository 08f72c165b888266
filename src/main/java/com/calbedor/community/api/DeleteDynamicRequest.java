/*
 * Wraps a topic deletion as a NetCall bound to DynamicDomain. requestModel builds
 * DeleteTopicRequest and runs it synchronously through the shared ApiClient, returning its
 * NetModel unchanged; an IOException is not caught here.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.request.DeleteTopicRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Subscriber;

/**
 * Sends topicId and text through DeleteTopicRequest. The result payload stays untyped.
 */
class DeleteDynamicRequest extends NetRequests.NetCall<Object> {
    final DynamicDomain domain;
    final String text;
    final long topicId;

    @Override
    public NetModel<Object> requestModel(Subscriber subscriber) throws IOException {

        return ApiClient.getInstance().execute(new DeleteTopicRequest(topicId, text));
    }

    DeleteDynamicRequest(DynamicDomain domain, long topicId, String text) {
        // Qualified superclass call: NetCall is an inner class of NetRequests, so domain becomes
        // the enclosing NetRequests instance of this call.
        domain.super();
        this.domain = domain;
        this.topicId = topicId;
        this.text = text;
    }
}
