/*
 * Error action for the page-view upload chain: when a callback is set it passes an empty string to
 * onSuccess, and then prints the throwable's stack trace.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;

class UploadErrorAction implements rx.functions.Action1 {
  UploadErrorAction(PvLogDomain domain, ResultCallback callback) { this.domain = domain;this.callback = callback; }
  
  final PvLogDomain domain;
  
  final ResultCallback callback;
  
  @Override
  public void call(Object o)
  {
    onUploadError((Throwable)o);
  }
  
  public void onUploadError(Throwable t) {
    if (this.callback != null)
      this.callback.onSuccess("");
    t.printStackTrace();
  }
}
