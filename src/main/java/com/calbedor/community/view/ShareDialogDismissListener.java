/*
 * Click handler that closes its ShareDialogView, calling dismiss only while the dialog reports it
 * is showing.
 */
package com.calbedor.community.view;

import android.view.View;

class ShareDialogDismissListener implements View.OnClickListener {
  final ShareDialogView shareDialog;

  ShareDialogDismissListener(ShareDialogView shareDialog) {
    this.shareDialog = shareDialog;
  }

  @Override
  public void onClick(View view) {
    if (shareDialog.isShowing()) {
      shareDialog.dismiss();
    }
  }
}
