package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 位置点击事件
 *
 */
class PublishLocationClickListener implements View.OnClickListener {

    final DynamicPublishActivity activity;

    PublishLocationClickListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Location picking is handled by the presenter; no state is kept here.
        activity.presenter.chooseLocation();
    }
}
