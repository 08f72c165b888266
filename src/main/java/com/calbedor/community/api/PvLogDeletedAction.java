/*
 * Casts each emitted value to String and discards it, so a non-String emission throws
 * ClassCastException.
 */
package com.calbedor.community.api;

class PvLogDeletedAction implements rx.functions.Action1 {
  PvLogDeletedAction(PvLogDomain domain) { this.domain = domain; }
  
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
