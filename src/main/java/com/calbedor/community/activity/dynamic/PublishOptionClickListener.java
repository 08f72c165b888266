package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 更多设置 选项点击监听
 *
 */
class PublishOptionClickListener implements View.OnClickListener {

    final DynamicPublishActivity activity;

    PublishOptionClickListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    /**
     * All more-options handling lives in the presenter; this listener holds no state.
     */
    @Override
    public void onClick(View v) {
        activity.presenter.openMoreOptions();
    }
}
