/*
 * Passes the stored key and value to a new FileDownloader's downloadFile on the subscribing
 * thread, then emits an empty string and completes; nothing from downloadFile reaches the
 * subscriber.
 */
package com.calbedor.community.api;

import com.calbedor.community.model.request.FileDownloader;

class SaveValueOnSubscribe implements rx.Observable.OnSubscribe {
  SaveValueOnSubscribe(CommunityRepository domain, String key, String value) { this.domain = domain;this.key = key;this.value = value; }
  
  final CommunityRepository domain;
  
  final String key;
  
  final String value;
  
  @Override
  public void call(Object o)
  {
    saveValue((rx.Subscriber)o);
  }
  
  public void saveValue(rx.Subscriber<? super String> subscriber) {
    new FileDownloader().downloadFile(this.key, this.value);
    
    subscriber.onNext("");
    subscriber.onCompleted();
  }
}
