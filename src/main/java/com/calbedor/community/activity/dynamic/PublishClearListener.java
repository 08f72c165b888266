/*
 * Click handler for the close button that passes the click to the presenter's back-press handling,
 * so closing behaves like pressing back.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 关闭按钮点击事件
 *
 */
class PublishClearListener implements View.OnClickListener {

    final DynamicPublishActivity activity;

    PublishClearListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.onBackPressed();
    }
}
