/*
 * Handles the photo menu's cancel button: it forwards the click to the caller's optional listener,
 * then dismisses the dialog without launching anything.
 */
package com.calbedor.community.view;

import android.view.View;

import com.calbedor.community.common.view.ActionDialog;

final class PhotoMenuCancelListener implements View.OnClickListener {
  final View.OnClickListener listener;
  final ActionDialog dialog;

  PhotoMenuCancelListener(View.OnClickListener listener, ActionDialog dialog) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    if (listener != null) listener.onClick(v);

    dialog.dismiss();
  }
}
