/*
 * Confirm-button listener for the unfollow dialog. It passes the brief page's current model, read
 * at click time, to presenter.follow and records a page view.
 */
package com.calbedor.community.activity.circle;

import android.view.View;

class UnfollowConfirmListener implements View.OnClickListener {
    final CircleBriefActivity activity;

    UnfollowConfirmListener(CircleBriefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.follow(activity.circleModel);
        activity.trackPageView("3002002");
    }
}
