package com.calbedor.community.model.model.eventmodel;

import com.calbedor.community.model.model.AutohomeUserModel;

/**
 * A phone number was bound to the account being signed in; the login screen finishes the login.
 */
public class BindPhoneSuccessEvent {
    private final AutohomeUserModel data;

    public BindPhoneSuccessEvent(AutohomeUserModel data) {
        this.data = data;
    }

    public AutohomeUserModel getData() {
        return data;
    }
}
