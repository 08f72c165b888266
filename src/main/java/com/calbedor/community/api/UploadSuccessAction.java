/*
 * Success action for the page-view upload chain: it ignores the emitted string and, when a
 * callback is set, calls onSuccess with an empty string.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;

class UploadSuccessAction implements rx.functions.Action1 {
  UploadSuccessAction(PvLogDomain domain, ResultCallback callback) { this.domain = domain;this.callback = callback; }
  
  final PvLogDomain domain;
  
  final ResultCallback callback;
  
  @Override
  public void call(Object o)
  {
    onUploadSuccess((String)o);
  }
  
  public void onUploadSuccess(String result) {
    if (this.callback != null)
      this.callback.onSuccess("");
  }
}
