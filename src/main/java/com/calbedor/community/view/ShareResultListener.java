/*
 * Passes each outcome of a share started from ShareDialogView to reportShare. The first argument
 * is always "1", the second is "1" on success, "-1" on error and "0" on cancel, and the third is
 * the shareIndex given at construction.
 */
package com.calbedor.community.view;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
  final ShareDialogView dialogView;
  final int shareIndex;

  ShareResultListener(ShareDialogView dialogView, int shareIndex) {
    this.dialogView = dialogView;
    this.shareIndex = shareIndex;
  }

  @Override
  public void onResult(SHARE_MEDIA platform) {
    dialogView.reportShare("1", "1", shareIndex);
  }

  @Override
  public void onError(SHARE_MEDIA platform, Throwable t) {
    dialogView.reportShare("1", "-1", shareIndex);
  }

  @Override
  public void onCancel(SHARE_MEDIA platform) {
    dialogView.reportShare("1", "0", shareIndex);
  }
}
