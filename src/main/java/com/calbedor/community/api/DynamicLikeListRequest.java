/*
 * Loads a page of likes for one dynamic as a NetCall tied to DynamicDomain. requestModel passes
 * dynamicId, key and pageIndex to the model-layer DynamicLikeRequest, which is named in full
 * because this package has its own class of that name. It returns the list NetModel from ApiClient
 * as received.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;
import java.util.List;

import rx.Subscriber;

class DynamicLikeListRequest extends NetRequests.NetCall<List<DynamicLikeModel>> {
    final DynamicDomain domain;
    final long dynamicId;
    final String key;
    final int pageIndex;

    @Override
    public NetModel<List<DynamicLikeModel>> requestModel(Subscriber<? super NetModel<List<DynamicLikeModel>>> p0) throws IOException {

        return ApiClient.getInstance().execute(new com.calbedor.community.model.request.DynamicLikeRequest(dynamicId, key, pageIndex));
    }

    DynamicLikeListRequest(DynamicDomain domain, long dynamicId, String key, int pageIndex) {
        domain.super();
        this.domain = domain;
        this.dynamicId = dynamicId;
        this.key = key;
        this.pageIndex = pageIndex;
    }
}
