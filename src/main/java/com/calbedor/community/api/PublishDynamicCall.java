/*
 * Supplies requestModel for a NetRequests.NetCall that DynamicDomain.publishDynamic runs on the io
 * scheduler.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.model.model.DynamicPublishResultModel;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

class PublishDynamicCall extends NetRequests.NetCall<DynamicPublishResultModel> {
  /**
   * NetCall is an inner class of NetRequests, so domain.super() binds the DynamicDomain as its
   * enclosing instance before the fields are set.
   */
  PublishDynamicCall(DynamicDomain domain, MediaItem bean) { domain.super();this.domain = domain;this.bean = bean; }
  
  final DynamicDomain domain;
  
  final MediaItem bean;
  
  @Override
  public NetModel<DynamicPublishResultModel> requestModel(rx.Subscriber<? super NetModel<DynamicPublishResultModel>> subscriber)
    throws IOException
  {
    // Uses execute rather than executeRaw and lets IOException propagate instead of catching it.
    return ApiClient.getInstance().execute(new com.calbedor.community.model.request.PublishDynamicRequest(this.bean));
  }
}
