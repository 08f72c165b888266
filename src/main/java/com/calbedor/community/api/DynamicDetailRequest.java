/*
 * Fetches one page of a dynamic's detail as a NetCall tied to DynamicDomain. requestModel builds
 * the model-layer DynamicDetailRequest, which shares this class's simple name and is therefore
 * written with its full package. It then executes that request synchronously through ApiClient.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.model.DynamicDetailModel;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Subscriber;

class DynamicDetailRequest extends NetRequests.NetCall<DynamicDetailModel> {
    final DynamicDomain domain;
    final long dynamicId;
    final boolean onlyHot;
    final int pageIndex;
    final int pageSize;


    @Override
    public NetModel<DynamicDetailModel> requestModel(Subscriber<? super NetModel<DynamicDetailModel>> subscriber) throws IOException {

        // The fourth argument is fixed at false whatever the caller passes; only dynamicId, the
        // paging values and onlyHot come from the constructor.
        return ApiClient.getInstance().execute(new com.calbedor.community.model.request.DynamicDetailRequest(dynamicId, pageIndex, pageSize, false, onlyHot));
    }

    DynamicDetailRequest(DynamicDomain domain, long dynamicId, int pageIndex, int pageSize, boolean onlyHot) {
        domain.super();
        this.domain = domain;
        this.dynamicId = dynamicId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.onlyHot = onlyHot;
    }
}
