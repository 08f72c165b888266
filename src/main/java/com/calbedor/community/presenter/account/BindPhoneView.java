package com.calbedor.community.presenter.account;

import com.calbedor.community.common.base.MessageListener;

/**
 * The bind-phone screen of an account login, driven by BindPhonePresenter.
 */
public interface BindPhoneView extends MessageListener {
    void showCountdown(String countDownNum);

    void resetVerifyButton();

    void onCodeSent();

    void onBindResult(boolean isSuccess, String msg);
}
