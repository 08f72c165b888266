/*
 * Popup dismiss listener tied to a PostButton; its onDismiss takes no action when the popup
 * closes.
 */
package com.calbedor.community.view;

import android.widget.PopupWindow;

class PostButtonDismissListener implements PopupWindow.OnDismissListener {
  final PostButton button;

  PostButtonDismissListener(PostButton button) {
    this.button = button;
  }

  @Override
  public void onDismiss() {
  }
}
