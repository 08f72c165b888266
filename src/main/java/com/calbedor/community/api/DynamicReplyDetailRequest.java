/*
 * Loads one page of a reply's detail thread as a NetCall tied to DynamicDomain. requestModel
 * builds the same-named model-layer request, hence the full package name, and runs it
 * synchronously through ApiClient.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.model.DynamicReplyDetailModel;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Subscriber;

class DynamicReplyDetailRequest extends NetRequests.NetCall<DynamicReplyDetailModel> {
    final DynamicDomain domain;
    final long topicId;
    final long replyId;
    final int pageIndex;
    final int pageSize;

    @Override
    public NetModel<DynamicReplyDetailModel> requestModel(Subscriber<? super NetModel<DynamicReplyDetailModel>> p0) throws IOException {

        // The paging values are passed as pageSize then pageIndex, the reverse of this
        // constructor's order; both are ints, so a swap would compile unnoticed.
        return ApiClient.getInstance().execute(new com.calbedor.community.model.request.DynamicReplyDetailRequest(topicId, replyId, pageSize, pageIndex));
    }

    DynamicReplyDetailRequest(DynamicDomain domain, long topicId, long replyId, int pageIndex, int pageSize) {
        domain.super();
        this.domain = domain;
        this.topicId = topicId;
        this.replyId = replyId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
