/*
 * Forwards a retry tap to the activity's reloadData and keeps no state beyond the activity.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 他人主页 -- 加载失败后点击重试
 */
class OtherCenterRetryListener implements View.OnClickListener {
    final OtherPersonalCenterActivity activity;

    OtherCenterRetryListener(OtherPersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadData();
    }
}
