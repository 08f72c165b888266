/*
 * Toolbar back action for the provider login screen, which hides the soft keyboard first and then
 * finishes the activity.
 */
package com.calbedor.community.activity.account;

import android.view.View;

/**
 * 登录返回点击事件
 */
class LoginBackClickListener implements View.OnClickListener {
    final AutohomeLoginActivity activity;

    LoginBackClickListener(AutohomeLoginActivity autohomeLoginActivity) {
        this.activity = autohomeLoginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}
