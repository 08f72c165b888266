package com.calbedor.community.activity.dynamic;

import android.view.View;

class DetailRefreshClickListener implements View.OnClickListener {
    final DynamicDetailActivity activity;

    DetailRefreshClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sends the reply through the presenter. Nothing on screen is cleared first.
        activity.presenter.submitReply();
    }
}
