package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 投票 按钮点击
 *
 */
class PublishVoteClickListener implements View.OnClickListener {

    final DynamicPublishActivity activity;

    PublishVoteClickListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Vote panel logic belongs to the presenter; this listener only forwards the click.
        activity.presenter.onVoteClick();
    }

}
