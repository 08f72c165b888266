/*
 * Hands a loaded page-view log list to the callback: a non-null list, including an empty one, goes
 * to onSuccess, and null goes to onFailure with a new Exception.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.bean.PVLogModel;

import java.util.List;

class PvLogListAction implements rx.functions.Action1 {
  PvLogListAction(PvLogDomain domain, ResultCallback callback) { this.domain = domain;this.callback = callback; }
  
  final PvLogDomain domain;
  
  final ResultCallback callback;
  
  @Override
  public void call(Object o)
  {
    handlePvLogs((List)o);
  }
  
  public void handlePvLogs(List<PVLogModel> list) {
    if (list != null) {
      this.callback.onSuccess(list);
    } else
      this.callback.onFailure(new Exception("获取错误"));
  }
}
