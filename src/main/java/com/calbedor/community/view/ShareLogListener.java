/*
 * Share callback that SharePopupHelper attaches to every share it starts; the success, error and
 * cancel callbacks each only print an empty line to standard output.
 */
package com.calbedor.community.view;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareLogListener implements UMShareListener {
  final SharePopupHelper helper;

  ShareLogListener(SharePopupHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onResult(SHARE_MEDIA platform) {
    System.out.println("");
  }

  @Override
  public void onError(SHARE_MEDIA platform, Throwable t) {
    System.out.println("");
  }

  @Override
  public void onCancel(SHARE_MEDIA platform) {
    System.out.println("");
  }
}
