package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.request.ReplyDeleteRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Subscriber;

/**
 * Deletes a reply through ReplyDeleteRequest. Topic, reply and parent ids plus content are forwarded
 * as given.
 */
class DeleteReplyRequest extends NetRequests.NetCall<Integer> {
    final DynamicDomain domain;
    final long replyId;
    final long topicId;
    final long parentId;

    @Override
    public NetModel<Integer> requestModel(Subscriber<? super NetModel<Integer>> p0) throws IOException {

        return ApiClient.getInstance().execute(new ReplyDeleteRequest(topicId, replyId, parentId, content));
    }

    final String content;
    DeleteReplyRequest(DynamicDomain domain, long topicId, long replyId, long parentId, String content) {
        // domain.super() supplies the enclosing NetRequests instance that the inner NetCall
        // superclass requires.
        domain.super();
        this.domain = domain;
        this.topicId = topicId;
        this.replyId = replyId;
        this.parentId = parentId;
        this.content = content;
    }
}
