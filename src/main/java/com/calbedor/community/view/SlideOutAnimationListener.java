/*
 * Tracks SharePopupHelper's slide-out animation: animating stays true while it runs, and when it
 * ends the popup is closed through dismissRunnable.
 */
package com.calbedor.community.view;

import android.view.animation.Animation;

class SlideOutAnimationListener implements Animation.AnimationListener {
  final SharePopupHelper helper;

  SlideOutAnimationListener(SharePopupHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    helper.animating = true;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    helper.animating = false;
    // Posting instead of dismissing inline puts off the dismiss until after this callback returns.
    helper.handler.post(helper.dismissRunnable);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
