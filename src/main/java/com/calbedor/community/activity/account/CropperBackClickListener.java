package com.calbedor.community.activity.account;

import android.view.View;

/**
 * 修改用户头像 - 退出按钮
 */
class CropperBackClickListener implements View.OnClickListener {
    /**
     * The toolbar's confirm text crops through the activity's cropImage.
     */
    final AccountAvatarCropperActivity activity;

    CropperBackClickListener(AccountAvatarCropperActivity accountAvatarCropperActivity) {
        this.activity = accountAvatarCropperActivity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImage();
    }
}
