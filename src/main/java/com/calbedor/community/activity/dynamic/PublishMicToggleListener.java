/*
 * Click handler that toggles the vote section through the presenter. It adds a vote when hasVote
 * is false and removes the existing vote otherwise.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 圈子发帖页面语音 显示/隐藏切换
 *
 */
class PublishMicToggleListener implements View.OnClickListener {

    final DynamicPublishActivity activity;

    PublishMicToggleListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.presenter.hasVote()) {
            activity.presenter.addVote();
        } else {
            activity.presenter.removeVote();
        }
    }
}
