package com.calbedor.community.model.model.eventmodel;

import com.calbedor.community.model.model.AutohomeUserModel;

/**
 * The user signed in with an account that already has a phone number.
 */
public class AutohomeLoginEvent {
    private final AutohomeUserModel data;

    public AutohomeLoginEvent(AutohomeUserModel data) {
        this.data = data;
    }

    public AutohomeUserModel getData() {
        return data;
    }
}
