/*
 * ButterKnife debounced click listener that passes each view it is attached to into
 * AccountLoginActivity.onClick. That method branches on the view. The base class ignores rapid
 * repeated clicks.
 */
package com.calbedor.community.activity.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 登录DebouncingOnClickListener
 */
class LoginViewClickFive extends DebouncingOnClickListener {
    final AccountLoginActivity$$ViewBinder binder;
    final AccountLoginActivity activity;

    LoginViewClickFive(AccountLoginActivity$$ViewBinder accountLoginBinder, AccountLoginActivity accountLoginActivity) {
        this.binder = accountLoginBinder;
        this.activity = accountLoginActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
