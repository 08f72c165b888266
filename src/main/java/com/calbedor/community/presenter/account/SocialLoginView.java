package com.calbedor.community.presenter.account;

/**
 * The login screen's third-party buttons.
 */
public interface SocialLoginView {
    void disableQqIcon();

    void disableWeixinIcon();
}
