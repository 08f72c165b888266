/*
 * Starts SharePopupHelper's slide-out animation on a click unless one is already running; the
 * popup itself is dismissed only when that animation ends.
 */
package com.calbedor.community.view;

import android.view.View;

class HideShareOnClickListener implements View.OnClickListener {
  final SharePopupHelper helper;

  HideShareOnClickListener(SharePopupHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onClick(View v) {
    if (!helper.animating) {
      helper.boardLayout.clearAnimation();
      helper.boardLayout.startAnimation(helper.slideOutAnimation);
    }
  }
}
