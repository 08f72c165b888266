/*
 * ButterKnife debounced click listener that forwards the clicked view to
 * AccountRegisterActivity.onClick, where the view decides the action. The
 * DebouncingOnClickListener base ignores rapid repeated taps.
 */
package com.calbedor.community.activity.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 注册系统点击事件
 */
class RegisterViewClickOne extends DebouncingOnClickListener {
    final AccountRegisterActivity$$ViewBinder binder;
    final AccountRegisterActivity activity;

    RegisterViewClickOne(AccountRegisterActivity$$ViewBinder accountRegisterBinder, AccountRegisterActivity accountRegisterActivity) {
        this.binder = accountRegisterBinder;
        this.activity = accountRegisterActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);

    }
}
