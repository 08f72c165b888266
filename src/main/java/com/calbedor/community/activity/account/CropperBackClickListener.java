package com.calbedor.community.activity.account;

import android.view.View;

/**
 * 修改用户头像 - 退出按钮
 */
class CropperBackClickListener implements View.OnClickListener {
    /**
     * The back button on the cropper screen leaves through the activity's own goBack.
     */
    final AccountAvatarCropperActivity activity;

    CropperBackClickListener(AccountAvatarCropperActivity accountAvatarCropperActivity) {
        this.activity = accountAvatarCropperActivity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
