/*
 * Stores one page-view log row on the subscribing thread when its from-page id is non-empty, then
 * emits an empty string whether or not it saved, and completes.
 */
package com.calbedor.community.api;

import android.text.TextUtils;

import com.calbedor.community.common.bean.PVLogModel;

class SavePvLogOnSubscribe implements rx.Observable.OnSubscribe {
  SavePvLogOnSubscribe(PvLogDomain domain, PVLogModel model) { this.domain = domain;this.model = model; }
  
  final PvLogDomain domain;
  
  final PVLogModel model;
  
  @Override
  public void call(Object o)
  {
    savePvLog((rx.Subscriber)o);
  }
  
  public void savePvLog(rx.Subscriber<? super String> subscriber) {
    if ((!TextUtils.isEmpty(this.model.getFromPageId())) && (!TextUtils.isEmpty(this.model.getFromPageId())))
    {
      // The timestamp is seconds since the epoch as text: 12,345 ms becomes 12 by integer
      // division, stored as "12".
      this.model.setTimestamp(System.currentTimeMillis() / 1000L + "");
      this.model.save();
    }
    subscriber.onNext("");
    subscriber.onCompleted();
  }
}
