/*
 * Runs a reply deletion as a NetCall tied to DynamicDomain. requestModel executes
 * ReplyDeleteRequest synchronously through the shared ApiClient and returns the resulting
 * NetModel<Integer> without inspecting it.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.request.ReplyDeleteRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Subscriber;

/**
 * Deletes a reply through ReplyDeleteRequest. Reply, topic and parent ids plus the login ticket
 * are forwarded as given.
 */
class DeleteReplyRequest extends NetRequests.NetCall<Integer> {
    final DynamicDomain domain;
    final long topicId;
    final long replyId;
    final long parentId;

    @Override
    public NetModel<Integer> requestModel(Subscriber<? super NetModel<Integer>> p0) throws IOException {

        // The three ids are all longs, so swapping two of them compiles without error; keep the
        // order replyId, topicId, parentId when editing either side.
        return ApiClient.getInstance().execute(new ReplyDeleteRequest(replyId, topicId, parentId, ucTicket));
    }

    final String ucTicket;
    DeleteReplyRequest(DynamicDomain domain, long replyId, long topicId, long parentId, String ucTicket) {
        domain.super();
        this.domain = domain;
        this.replyId = replyId;
        this.topicId = topicId;
        this.parentId = parentId;
        this.ucTicket = ucTicket;
    }
}
