/*
 * Receives uCrop's crop result for AccountAvatarCropperActivity. A successful crop shows the
 * loading dialog and starts the upload. A failed crop closes the dialog if it is showing and then
 * shows a toast.
 */
package com.calbedor.community.activity.account;

import com.calbedor.community.common.utils.ToastUtils;

/**
 * 修改用户头像 -- 裁切回调
 */
class AvatarCropCallback implements com.yalantis.ucrop.callback.BitmapCropCallback {
    final AccountAvatarCropperActivity activity;

    AvatarCropCallback(AccountAvatarCropperActivity accountAvatarCropperActivity) {
        this.activity = accountAvatarCropperActivity;
    }

    @Override
    public void onBitmapCropped(android.net.Uri resultUri, int imageWidth, int imageHeight) {
        activity.loadingDialog.show("上传中...");
        // The upload path is read from the activity's resultUri field, not from the resultUri
        // argument of this callback.
        activity.startUpload(activity.resultUri.getPath());
    }

    @Override
    public void onCropFailure(@android.support.annotation.NonNull Throwable e) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtils.showCustom("裁剪失败");
    }

}
