/*
 * Fetches the system config entry for one key with a blocking ApiClient call on the subscribing
 * thread, emits the raw NetModel<SystemConfigModel> once and completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.SystemConfigModel;
import com.calbedor.community.model.request.SystemConfigRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

class FetchConfigOnSubscribe implements rx.Observable.OnSubscribe {
  FetchConfigOnSubscribe(CommunityRepository domain, String key) { this.domain = domain;this.key = key; }
  
  final CommunityRepository domain;
  
  final String key;
  
  @Override
  public void call(Object o)
  {
    fetchConfig((rx.Subscriber)o);
  }
  
  public void fetchConfig(rx.Subscriber<? super NetModel<SystemConfigModel>> subscriber) {
    NetModel<SystemConfigModel> model = null;
    try {
      SystemConfigRequest request = new SystemConfigRequest(this.key);
      model = (NetModel)ApiClient.getInstance().executeRaw(request);
    } catch (IOException e) {
      // An IOException leaves the model null and null is emitted; SystemConfigSubscriber turns a
      // null model into onFailure rather than onError.
      e.printStackTrace();
    }
    subscriber.onNext(model);
    subscriber.onCompleted();
  }
}
