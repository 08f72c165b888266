package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 位置 选项点击监听
 *
 */
class PublishOptionClickListener implements View.OnClickListener {

    final DynamicPublishActivity activity;

    PublishOptionClickListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    /**
     * All location handling lives in the presenter; this listener holds no state.
     */
    @Override
    public void onClick(View v) {
        activity.presenter.toggleLocation();
    }
}
