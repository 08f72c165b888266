/*
 * Turns an image code answer into a bitmap for LoginPresenter's view and hands back the refresh
 * type (1 or 2) it was created with. Results that arrive after the presenter is destroyed are
 * dropped.
 */
package com.calbedor.community.presenter.account;

import android.graphics.Bitmap;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.ImageUtils;
import com.calbedor.community.model.model.AutohomeVerityCodeModel;

/**
 * The image code arrives as base64 image data.
 */
class VcodeCallback implements ResultCallback<NetModel<AutohomeVerityCodeModel>> {
    final LoginPresenter presenter;
    final int type;

    VcodeCallback(LoginPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onSuccess(NetModel<AutohomeVerityCodeModel> model) {
        if (presenter.destroyed) {
            return;
        }
        // A missing result leaves bitmap null, as does a null return from the decode; both cases
        // end in the fixed error below.
        Bitmap bitmap = model.getResult() == null ? null : ImageUtils.decodeBase64Bitmap(model.getResult().getValideCode());
        if (bitmap == null) {
            presenter.view.showVcodeError("验证码获取失败", type);
        } else {
            presenter.view.showVcodeImage(bitmap, type);
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (!presenter.destroyed) {
            presenter.view.showVcodeError(e.getMessage(), type);
        }
    }
}
