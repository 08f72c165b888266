/*
 * Undoes BigPhotoViewer's popup-time styling when the popup closes: it unselects the anchor view,
 * then restores either the activity's status bar colour or its title bar background.
 */
package com.calbedor.community.view;

import android.view.View;
import android.widget.PopupWindow;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;

class BoardDismissListener implements PopupWindow.OnDismissListener {
  final BigPhotoViewer owner;

  BoardDismissListener(BigPhotoViewer viewer) {
    owner = viewer;
  }

  @Override
  public void onDismiss() {
    owner.setAnchorSelected(owner.anchorView, false);
    if (owner.activity instanceof ToolBarActivity) {
      ((ToolBarActivity) owner.activity).resetStatusBarColor();
    } else {
      View titlebarView = owner.activity.findViewById(R.id.titlebar_layout);
      // findViewById returns null when the layout has no titlebar_layout view, and in that case
      // nothing is changed.
      if (titlebarView != null) titlebarView.setBackgroundResource(R.drawable.bg_tool_bar_background);
    }
  }
}
