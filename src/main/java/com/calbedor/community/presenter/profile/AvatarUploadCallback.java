/*
 * Receives the avatar upload result from the community service and reports failure to the view
 * when the returned token is empty or the upload fails.
 */
package com.calbedor.community.presenter.profile;

import android.text.TextUtils;

import com.calbedor.community.api.CommunityService;

class AvatarUploadCallback implements CommunityService.CommunityCallback {
    final UserInfoPresenter presenter;

    AvatarUploadCallback(UserInfoPresenter aP) {
        this.presenter = aP;
    }

    @Override
    public void onSuccess(String token) {
        if (TextUtils.isEmpty(token)) {
            presenter.view.onUpdateResult(false, "头像更改失败");
        }
    }

    @Override
    public void onFailure(String e) {
        presenter.view.onUpdateResult(false, e);
    }
}
