package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 发布 按钮点击
 *
 */
class PublishVoteClickListener implements View.OnClickListener {

    final DynamicPublishActivity activity;

    PublishVoteClickListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Publishing belongs to the presenter; this listener only forwards the click.
        activity.presenter.bindPublishService();
    }

}
