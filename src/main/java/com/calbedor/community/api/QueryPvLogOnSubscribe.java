/*
 * Reads pending page-view logs and claims them by flagging them as uploading before emitting them
 * once.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.bean.PVLogModel;

import java.util.List;

import org.litepal.crud.DataSupport;

class QueryPvLogOnSubscribe implements rx.Observable.OnSubscribe {
  QueryPvLogOnSubscribe(PvLogDomain domain, int limit) { this.domain = domain;this.limit = limit; }
  
  final PvLogDomain domain;
  
  final int limit;
  
  @Override
  public void call(Object o)
  {
    queryPvLogs((rx.Subscriber)o);
  }
  
  public void queryPvLogs(rx.Subscriber<? super List<PVLogModel>> subscriber) {
    // Only rows with isUploading 0 are read, newest timestamp first, capped at limit; with limit
    // 20 and 35 pending rows, the 20 newest are returned.
    List<PVLogModel> list = DataSupport.where(new String[] { "isUploading=0" })
      .order("timestamp desc")
      .limit(this.limit)
      .find(PVLogModel.class);
    
    // Setting isUploading to 1 and updating by id keeps the next query from returning the same
    // rows.
    for (int i = 0; i < list.size(); i++) {
      ((PVLogModel)list.get(i)).setIsUploading(1);
      ((PVLogModel)list.get(i)).update(((PVLogModel)list.get(i)).getId());
    }
    
    subscriber.onNext(list);
    subscriber.onCompleted();
  }
}
