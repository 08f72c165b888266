/*
 * Sends a set-top request for a dynamic as a NetCall tied to DynamicDomain. requestModel executes
 * SetTopTopicRequest synchronously through ApiClient and returns its NetModel without inspecting
 * it, leaving success or failure to the receiver.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.request.SetTopTopicRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Subscriber;

/**
 * Sends bbs id, dynamic id, text and extra through SetTopTopicRequest. The result payload stays
 * untyped as Object.
 */
class SetTopDynamicRequest extends NetRequests.NetCall<Object> {
    final DynamicDomain domain;

    final int bbsId;
    final long dynamicId;
    final String text;
    final String extra;

    @Override
    public NetModel<Object> requestModel(Subscriber<? super NetModel<Object>> p0) throws IOException {
        return ApiClient.getInstance().execute(new SetTopTopicRequest(bbsId, dynamicId, text, extra));
    }

    SetTopDynamicRequest(DynamicDomain domain, int bbsId, long dynamicId, String text, String extra) {
        // Qualified superclass call: NetCall is an inner class of NetRequests, so domain serves as
        // the enclosing NetRequests instance for this call.
        domain.super();
        this.domain = domain;
        this.bbsId = bbsId;
        this.dynamicId = dynamicId;
        this.text = text;
        this.extra = extra;
    }
}
