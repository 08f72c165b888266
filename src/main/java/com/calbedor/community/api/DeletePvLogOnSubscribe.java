/*
 * Deletes page-view log rows by id through LitePal on the subscribing thread, then emits an empty
 * string and completes; PvLogDomain.deletePvLogs runs it on the io scheduler.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.bean.PVLogModel;

import java.util.List;

import org.litepal.crud.DataSupport;

class DeletePvLogOnSubscribe implements rx.Observable.OnSubscribe {
  DeletePvLogOnSubscribe(PvLogDomain domain, List ids) { this.domain = domain;this.ids = ids; }
  
  final PvLogDomain domain;
  
  final List ids;
  
  @Override
  public void call(Object o)
  {
    deletePvLogs((rx.Subscriber)o);
  }
  
  public void deletePvLogs(rx.Subscriber<? super String> subscriber) {
    // Each element must be an Integer; an empty list deletes nothing but still emits.
    for (int i = 0; i < this.ids.size(); i++)
      DataSupport.delete(PVLogModel.class, ((Integer)this.ids.get(i)).intValue());
    subscriber.onNext("");
    subscriber.onCompleted();
  }
}
