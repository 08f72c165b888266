/*
 * Sends a BindPhoneRequest built from the five stored strings through a blocking ApiClient call on
 * the subscribing thread, then emits the raw NetModel<Boolean> once and completes.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.request.BindPhoneRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

class BooleanRequestOnSubscribe implements rx.Observable.OnSubscribe {
  BooleanRequestOnSubscribe(UserApi user, String name, String aNickName, String aHead, String mobile, String content) { this.user = user;this.name = name;this.aNickName = aNickName;this.aHead = aHead;this.mobile = mobile;this.content = content; }
  
  final UserApi user;
  
  final String name;
  
  final String aNickName;
  
  final String aHead;
  
  final String mobile;
  
  final String content;
  
  @Override
  public void call(Object o)
  {
    requestBoolean((rx.Subscriber)o);
  }
  
  public void requestBoolean(rx.Subscriber<? super NetModel<Boolean>> subscriber) {
    NetModel<Boolean> model = null;
    try {
      // Arguments go in the order name, nickname, head, mobile, content; all five are Strings, so
      // a swapped order would still compile.
      BindPhoneRequest request = new BindPhoneRequest(this.name, this.aNickName, this.aHead, this.mobile, this.content);
      model = (NetModel)ApiClient.getInstance().executeRaw(request);
    } catch (IOException e) {
      // An IOException leaves the model null, and null is emitted instead of an error.
      e.printStackTrace();
    }
    subscriber.onNext(model);
    subscriber.onCompleted();
  }
}
