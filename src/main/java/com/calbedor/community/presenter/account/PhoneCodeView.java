package com.calbedor.community.presenter.account;

import com.calbedor.community.common.base.MessageListener;

/**
 * The code button and code field of the phone login and register screens, driven by
 * PhoneCodePresenter.
 */
public interface PhoneCodeView extends MessageListener {
    /**
     * The countdown text; the button stays disabled while it shows.
     */
    void showCountdown(String text);

    /**
     * The countdown ended or the request failed: the button can ask again.
     */
    void enableVerifyButton();

    /**
     * The code the server sent back with the request.
     */
    void fillVerifyCode(String code);
}
