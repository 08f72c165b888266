/*
 * Submits a reply as a NetCall tied to DynamicDomain. requestModel wraps the stored MediaItem in
 * SubmitReplyRequest and runs it synchronously through ApiClient. It returns the
 * NetModel<DynamicAndReplyModel> unchanged, and an IOException is not caught here.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.request.SubmitReplyRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Subscriber;

class DynamicAndReplyRequest extends NetRequests.NetCall<DynamicAndReplyModel> {
    final DynamicDomain domain;
    final MediaItem bean;

    @Override
    public NetModel<DynamicAndReplyModel> requestModel(Subscriber<? super NetModel<DynamicAndReplyModel>> subscriber) throws IOException {

        return ApiClient.getInstance().execute(new SubmitReplyRequest(bean));
    }

    DynamicAndReplyRequest(DynamicDomain domain, MediaItem mediaItem) {
        domain.super();
        this.domain = domain;
        this.bean = mediaItem;
    }
}
