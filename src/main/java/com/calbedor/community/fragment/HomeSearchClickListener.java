/*
 * On click, opens the circle search screen through the fragment's openPageWithBundle with a null
 * bundle, so no extras are passed.
 */
package com.calbedor.community.fragment;

import android.view.View;

import com.calbedor.community.activity.circle.CircleSearchActivity;

class HomeSearchClickListener implements View.OnClickListener {
    final HomeNewFragment fragment;

    HomeSearchClickListener(HomeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openPageWithBundle(CircleSearchActivity.class, null);
    }
}
