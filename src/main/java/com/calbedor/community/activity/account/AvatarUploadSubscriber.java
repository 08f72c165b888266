/*
 * Consumes the avatar upload observable. The emitted URL and the local path go to the activity's
 * onUploadSuccess. The loading dialog is dismissed on completion or on error, and an error also
 * shows a toast.
 */
package com.calbedor.community.activity.account;

import com.calbedor.community.common.utils.ToastUtils;

import rx.Subscriber;

/**
 * 修改用户头像 -- 上传头像 rx订阅者
 */
class AvatarUploadSubscriber extends Subscriber {
    final AccountAvatarCropperActivity activity;
    final String path;

    AvatarUploadSubscriber(AccountAvatarCropperActivity accountAvatarCropperActivity, String str) {
        this.activity = accountAvatarCropperActivity;
        this.path = str;
    }

    @Override
    public void onNext(Object object) {
        onUploaded((String) object);
    }

    @Override
    public void onCompleted() {
        // onNext comes before onCompleted, so onUploadSuccess runs while the dialog is still up.
        // The null and isShowing checks skip the dismiss when there is no dialog or it is already
        // closed.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtils.showCustom("上传失败");
    }

    public void onUploaded(String url) {
        activity.onUploadSuccess(path, url);
    }
}
