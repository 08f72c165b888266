/*
 * ViewPager that can be locked against touch and that decides whether its parent may take
 * horizontal gestures. While unlocked it keeps the parent from intercepting, except on the first
 * page when the finger moves right, which lets an outer container take the swipe.
 * setViewTouchMode(true) locks it by starting a fake drag, and false ends the drag and unlocks.
 */
package com.calbedor.community.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerCompat extends ViewPager {


  private boolean touchDisabled = false;

  public ViewPagerCompat(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The fake-drag checks keep begin and end paired, so repeating a call with the same value only
   * sets the flag again.
   */
  public void setViewTouchMode(boolean b) {
    if (b && !isFakeDragging()) {
      beginFakeDrag();
    } else if (!b && isFakeDragging()) {
      endFakeDrag();
    }
    touchDisabled = b;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    boolean result = false;
    if (!touchDisabled) {
      boolean disallowIntercept = true;
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
          downX = ev.getX();
          break;
        case MotionEvent.ACTION_MOVE:
          float x = ev.getX();
          // downX comes from the last ACTION_DOWN; e.g. a down at 100 and a move at 130 on page 0
          // give +30, so the parent may intercept.
          if (getCurrentItem() == 0 && x - downX > 0) {
            disallowIntercept = false;
          }
          break;
      }
      getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
      result = super.onInterceptTouchEvent(ev);
    }
    return result;
  }

  float downX;

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean result = false;
    // When ViewPager's own handling throws, result stays false and the event is reported as not
    // handled.
    try {
      result = super.onTouchEvent(event);
    } catch (Exception e) {
      // errors from the pager's own touch handling are ignored
    }
    return result;
  }


  @Override
  public boolean arrowScroll(int direction) {
    // Keyboard arrow paging is refused while locked, and for any direction other than left or
    // right.
    if (touchDisabled  || !(direction == FOCUS_LEFT || direction == FOCUS_RIGHT)) {
      return false;
    }
    return super.arrowScroll(direction);
  }
}
