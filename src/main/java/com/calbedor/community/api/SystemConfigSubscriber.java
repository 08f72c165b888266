/*
 * Turns a NetModel<SystemConfigModel> into a ResultCallback outcome: return code 0 is success and
 * passes only the unwrapped getResult value, while a null model or any other code fails with the
 * domain's error message.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.SystemConfigModel;

class SystemConfigSubscriber extends rx.Subscriber {
  SystemConfigSubscriber(CommunityRepository domain, ResultCallback callback) { this.domain = domain;this.callback = callback; }
  
  final CommunityRepository domain;
  
  final ResultCallback callback;
  
  @Override
  public void onNext(Object bean)
  {
    handleConfigResult((NetModel)bean);
  }
  
  @Override
  public void onCompleted() {}
  
  @Override
  public void onError(Throwable t) {
    // Errors raised upstream arrive here and are wrapped in a new Exception for onFailure.
    this.callback.onFailure(new Exception(t));
  }
  
  public void handleConfigResult(NetModel<SystemConfigModel> model)
  {
    if ((model == null) || (model.getReturnCode() != 0)) {
      if (this.callback != null) {
        this.callback.onFailure(new Exception(this.domain.getErrorMessage(model)));
      }
    }
    else if (this.callback != null)
      this.callback.onSuccess(model.getResult());
  }
}
