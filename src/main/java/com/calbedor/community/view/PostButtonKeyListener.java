/*
 * Sends the back key to PostButton.handleBack. Only the first ACTION_DOWN of a press is consumed;
 * held-key repeats, the key-up and every other key return false, so the view handles them.
 */
package com.calbedor.community.view;

import android.view.KeyEvent;
import android.view.View;

class PostButtonKeyListener implements View.OnKeyListener {
  final PostButton button;

  PostButtonKeyListener(PostButton button) {
    this.button = button;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
      button.handleBack();
      return true;
    }
    return false;
  }
}
