/*
 * When the retry view is tapped, asks the fragment's presenter to load a page again, always with
 * the same arguments, 20 and 0.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

class MyFollowRetryListener implements View.OnClickListener {

    final MyFollowFragment fragment;

    MyFollowRetryListener(final MyFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.followPresenter.loadPage(20, 0L);
    }
}
