package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 添加圈子点击事件
 *
 */
class PublishLocationClickListener implements View.OnClickListener {

    final DynamicPublishActivity activity;

    PublishLocationClickListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Circle picking is handled by the presenter; no state is kept here.
        activity.presenter.openTopicManager();
    }
}
