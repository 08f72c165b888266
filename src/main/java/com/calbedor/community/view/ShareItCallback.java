/*
 * Turns the server's reply to a share report into feedback for the user. When the reply says the
 * user upgraded, it shows a level popup; otherwise it shows a toast chosen by shareType. A null
 * response, missing xp data and a network failure all fall back to that toast with empty tips.
 */
package com.calbedor.community.view;

import android.text.Html;

import com.calbedor.community.R;
import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.common.net.NetRequest;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.helper.SignInLevelPopup;
import com.calbedor.community.model.model.UserXpEntity;

class ShareItCallback implements NetCallback<ShareDialogView.ShareItResult> {
  final ShareDialogView dialogView;
  final String shareType;

  ShareItCallback(ShareDialogView dialogView, String shareType) {
    this.dialogView = dialogView;
    this.shareType = shareType;
  }

  @Override
  public void onSuccess(NetRequest request, ShareDialogView.ShareItResult response) {
    if (response != null) {
      UserXpEntity model = response.getUserXp();
      if (model == null) {
        showShareToast("");
      } else {
        // An upgrade replaces the toast entirely, passing the level and tips to SignInLevelPopup.
        if (model.isUpgraded()) {
          SignInLevelPopup.showLevel(model.getLevel(), model.getTips());
        } else {
          showShareToast(model.getTips());
        }
      }
    } else {
      showShareToast("");
    }
  }

  @Override
  public void onFailure(NetRequest request, AhNetException exception) {
    showShareToast("");
  }

  /**
   * Only three shareType values give a toast. "1" formats the tips into a string resource read as
   * HTML, "-1" and "0" show fixed texts, and any other value shows nothing.
   */
  private void showShareToast(String tips) {
    if ("1".equals(shareType)) {
      ToastUtils.showCustom(Html.fromHtml(dialogView.activity.getString(R.string.toast_send_success_with_xp, tips)));
    } else if ("-1".equals(shareType)) {
      ToastUtils.showCustom("分享失败");
    } else if ("0".equals(shareType)) {
      ToastUtils.showCustom("分享取消");
    }
  }
}
