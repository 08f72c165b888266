/*
 * Closes SharePopupHelper's popup if it is still showing; SlideOutAnimationListener posts it once
 * the slide-out animation ends.
 */
package com.calbedor.community.view;

class DismissPopupRunnable implements Runnable {
  final SharePopupHelper helper;

  DismissPopupRunnable(SharePopupHelper helper) {
    this.helper = helper;
  }

  @Override
  public void run() {
    if (helper.popupWindow != null && helper.popupWindow.isShowing()) {
      helper.popupWindow.dismiss();
      // Drops any posts of this runnable that are still queued.
      helper.handler.removeCallbacks(this);
    }
  }
}
