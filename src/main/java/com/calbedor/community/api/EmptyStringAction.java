/*
 * Subscriber action for the save chain that accepts the emitted String and does nothing with it.
 */
package com.calbedor.community.api;

class EmptyStringAction implements rx.functions.Action1 {
  EmptyStringAction(PvLogDomain domain) { this.domain = domain; }
  
  final PvLogDomain domain;
  
  @Override
  public void call(Object o)
  {
    ignoreResult((String)o);
  }
  
  public void ignoreResult(String result) {}
}
