/*
 * Turns a NetModel<String> from the accusation chain into a ResultCallback outcome; return code 0
 * means success, and the whole model, not just its result, is passed on.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;

class StringResultSubscriber extends rx.Subscriber
{
  StringResultSubscriber(DynamicDomain domain, ResultCallback callback) { this.domain = domain;this.callback = callback; }
  
  final DynamicDomain domain;
  
  final ResultCallback callback;
  
  @Override
  public void onNext(Object bean)
  {
    handleStringResult((NetModel)bean);
  }
  
  @Override
  public void onCompleted() {}
  
  @Override
  public void onError(Throwable t) {
    this.callback.onFailure(new Exception(t));
  }
  
  public void handleStringResult(NetModel<String> model)
  {
    // A null model, as emitted after an IOException, counts as failure; getErrorMessage receives
    // the null model too and supplies the message.
    if ((model == null) || (model.getReturnCode() != 0)) {
      if (this.callback != null) {
        this.callback.onFailure(new Exception(this.domain.getErrorMessage(model)));
      }
    }
    else if (this.callback != null)
      this.callback.onSuccess(model);
  }
}
