/*
 * Debounced ButterKnife listener that hands each click on its view to
 * AccountSupplementInfoActivity.onClick, where the action is chosen from the view. Quick repeated
 * clicks are ignored by the DebouncingOnClickListener base.
 */
package com.calbedor.community.activity.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 完善信息 DebouncingOnClickListener
 */
class SupplementInfoClickOne extends DebouncingOnClickListener {
    final AccountSupplementInfoActivity$$ViewBinder binder;
    final AccountSupplementInfoActivity activity;

    SupplementInfoClickOne(AccountSupplementInfoActivity$$ViewBinder accountSupplementInfoBinder, AccountSupplementInfoActivity accountSupplementInfoActivity) {
        this.binder = accountSupplementInfoBinder;
        this.activity = accountSupplementInfoActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
