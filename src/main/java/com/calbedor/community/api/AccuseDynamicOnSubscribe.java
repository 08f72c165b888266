/*
 * Sends an accusation request for a dynamic on the subscribing thread and emits the raw NetModel
 * response once, then completes. DynamicDomain.accuseDynamic creates it with the caller's ticket
 * and ids and subscribes StringResultSubscriber, which judges the model's return code.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.request.AddAccusationRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

class AccuseDynamicOnSubscribe implements rx.Observable.OnSubscribe {
  AccuseDynamicOnSubscribe(DynamicDomain domain, String ucTicket, long masterId, int type, long tagId, long topicId, long replyId) { this.domain = domain;this.ucTicket = ucTicket;this.masterId = masterId;this.type = type;this.tagId = tagId;this.topicId = topicId;this.replyId = replyId; }
  
  final DynamicDomain domain;
  
  final String ucTicket;
  
  final long masterId;
  
  final int type;
  
  final long tagId;
  
  final long topicId;
  
  final long replyId;
  
  @Override
  public void call(Object o)
  {
    submit((rx.Subscriber)o);
  }
  
  public void submit(rx.Subscriber<? super NetModel<String>> subscriber) {
    NetModel<String> model = null;
    try {
      // AddAccusationRequest takes the ticket, then master, type, tag, topic and reply ids in this order.
      model = (NetModel)ApiClient.getInstance()
        .executeRaw(
        new AddAccusationRequest(this.ucTicket, this.masterId, this.type, this.tagId, this.topicId, this.replyId));
    } catch (IOException e) {
      // On IOException the model stays null and null is still emitted, so StringResultSubscriber
      // reports a failure through onFailure rather than onError firing.
      e.printStackTrace();
    }
    subscriber.onNext(model);
    subscriber.onCompleted();
  }
}
