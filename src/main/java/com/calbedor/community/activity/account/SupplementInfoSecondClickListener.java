/*
 * Forwards each click that ButterKnife's debouncing base class lets through to the supplement-info
 * activity's onClick, handing over the clicked view as it is.
 */
package com.calbedor.community.activity.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SupplementInfoSecondClickListener extends DebouncingOnClickListener {
    final AccountSupplementInfoActivity$$ViewBinder binder;
    final AccountSupplementInfoActivity activity;

    SupplementInfoSecondClickListener(AccountSupplementInfoActivity$$ViewBinder binder, AccountSupplementInfoActivity targetRef) {
        this.binder = binder;
        activity = targetRef;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
