/*
 * Publishes a new dynamic as a NetCall tied to DynamicDomain. requestModel wraps the stored
 * MediaItem in the model-layer DynamicPublishRequest, which is named in full because it shares
 * this class's simple name. It runs the request synchronously through ApiClient and returns the
 * NetModel unchanged.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.model.model.DynamicPublishResultModel;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Subscriber;

class DynamicPublishRequest extends NetRequests.NetCall<DynamicPublishResultModel> {
    final DynamicDomain domain;
    final MediaItem bean;

    @Override
    public NetModel<DynamicPublishResultModel> requestModel(Subscriber<? super NetModel<DynamicPublishResultModel>> subscriber) throws IOException {

        return ApiClient.getInstance().execute(new com.calbedor.community.model.request.DynamicPublishRequest(bean));
    }

    DynamicPublishRequest(DynamicDomain domain, MediaItem bean) {
        domain.super();
        this.domain = domain;
        this.bean = bean;
    }
}
