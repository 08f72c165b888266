/*
 * Click listener for the bind-phone screen whose only action is to call the activity's
 * enableTranslucentStatus. It reads nothing from the clicked view.
 */
package com.calbedor.community.activity.account;

import android.view.View;

/**
 * 绑定手机号 -- 点击事件
 */
class BindPhoneClickListener implements View.OnClickListener {
    final AutohomeBindPhoneActivity activity;

    BindPhoneClickListener(AutohomeBindPhoneActivity autohomeBindPhoneActivity) {
        this.activity = autohomeBindPhoneActivity;
    }

    @Override
    public void onClick(View v) {
        activity.enableTranslucentStatus();
    }
}
