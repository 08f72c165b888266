/*
 * Login screen link to registration. It records a page-view event, then opens
 * AccountRegisterActivity on top without finishing the login screen.
 */
package com.calbedor.community.activity.account;

import android.content.Intent;
import android.view.View;

/**
 * 登录页 -- 跳转注册
 */
class RegisterNavClickListener implements View.OnClickListener {
    final AccountLoginActivity activity;

    RegisterNavClickListener(AccountLoginActivity accountLoginActivity) {
        this.activity = accountLoginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.trackPageView("1001004");
        Intent intent = new Intent(activity, AccountRegisterActivity.class);
        activity.startActivity(intent);
    }
}
