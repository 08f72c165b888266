/*
 * On a click, asks the activity's presenter to load the feedback list and hands it the activity
 * itself.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 点击后交由 presenter 处理
 */
class FeedBackListClickListener implements View.OnClickListener {
    
    final FeedBackListActivity activity;

    FeedBackListClickListener(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.loadFeedbackList(activity);
    }
}
