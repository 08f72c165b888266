package com.calbedor.community.presenter.account;

import com.calbedor.community.common.base.MessageListener;

/**
 * The profile completion form, filled by SupplementInfoPresenter from the signed-in user.
 */
public interface SupplementInfoView extends MessageListener {
    void showAvatar(String localFileUrl, String netUrl);

    /**
     * true hides the phone part, false shows it.
     */
    void setBindPhoneVisible(boolean visible);

    void setNickName(String name);

    void setAvatarUrl(String avatar);

    void setGender(String gender);
}
