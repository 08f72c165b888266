package com.calbedor.community.api;

class EmptyStringAction2 implements rx.functions.Action1 {
  EmptyStringAction2(PvLogDomain domain) { this.domain = domain; }
  
  final PvLogDomain domain;
  
  @Override
  public void call(Object o)
  {
    ignoreDeleteResult((String)o);
  }
  
  /**
   * Intentionally ignores the end-marker string.
   */
  public void ignoreDeleteResult(String result) {}
}
