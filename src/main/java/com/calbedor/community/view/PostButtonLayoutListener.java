/*
 * Recomputes PostButton's rightOffset and bottomOffset on every global layout pass from the
 * default display's size and the button's visible rectangle.
 */
package com.calbedor.community.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

class PostButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final PostButton button;

  PostButtonLayoutListener(PostButton button) {
    this.button = button;
  }

  @Override
  public void onGlobalLayout() {
    WindowManager wm = (WindowManager) button.getContext().getSystemService(Context.WINDOW_SERVICE);
    int width = wm.getDefaultDisplay().getWidth();
    int height = wm.getDefaultDisplay().getHeight();
    // distance from the visible button to the right and bottom screen edges
    Rect r = new Rect();
    // If the button is fully hidden, the old offsets stay. For example, width 1080 and r.right
    // 1000 give rightOffset 80.
    if (button.getGlobalVisibleRect(r)) {
      button.rightOffset = (width - r.right);
      button.bottomOffset = (height - r.bottom);
    }
  }
}
