package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.request.AddAccusationRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

class AccuseDynamicOnSubscribe implements rx.Observable.OnSubscribe {
  AccuseDynamicOnSubscribe(DynamicDomain domain, String content, long targetId, int type, long userId, long rootId, long parentId) { this.domain = domain;this.content = content;this.targetId = targetId;this.type = type;this.userId = userId;this.rootId = rootId;this.parentId = parentId; }
  
  final DynamicDomain domain;
  
  final String content;
  
  final long targetId;
  
  final int type;
  
  final long userId;
  
  final long rootId;
  
  final long parentId;
  
  @Override
  public void call(Object o)
  {
    submit((rx.Subscriber)o);
  }
  
  /**
   * Emits one value, then completes. An IOException is only printed and null is emitted, which
   * StringResultSubscriber turns into an error.
   */
  public void submit(rx.Subscriber<? super NetModel<String>> subscriber) {
    NetModel<String> model = null;
    try {
      // AddAccusationRequest takes content, target, type, user, root and parent ids in this order.
      model = (NetModel)ApiClient.getInstance()
        .executeRaw(
        new AddAccusationRequest(this.content, this.targetId, this.type, this.userId, this.rootId, this.parentId));
    } catch (IOException e) {
      e.printStackTrace();
    }
    subscriber.onNext(model);
    subscriber.onCompleted();
  }
}
