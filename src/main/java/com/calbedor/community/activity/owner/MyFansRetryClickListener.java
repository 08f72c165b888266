/*
 * A retry tap reloads MyFansFragment's list from cursor 0 with page size 20, the same request its
 * pull-to-refresh sends.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

class MyFansRetryClickListener implements View.OnClickListener {

    final MyFansFragment fragment;

    MyFansRetryClickListener(final MyFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.fansPresenter.loadPage(20, 0L);
    }
}
