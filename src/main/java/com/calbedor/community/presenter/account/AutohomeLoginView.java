package com.calbedor.community.presenter.account;

import android.graphics.Bitmap;

import com.calbedor.community.common.base.MessageListener;
import com.calbedor.community.model.model.AutohomeUserModel;

/**
 * The account (user name and password) login screen, driven by LoginPresenter.
 */
public interface AutohomeLoginView extends MessageListener {
    void onLoginError(String msg);

    /**
     * The image code, for refresh type 1 (button) or 2 (image tap).
     */
    void showVcodeImage(Bitmap bitmap, int vcodeId);

    void showVcodeError(String msg, int vcodeId);

    void onLoginSuccess(AutohomeUserModel autohomeUserModel);
}
