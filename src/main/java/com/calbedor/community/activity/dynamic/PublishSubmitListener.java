package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 提交并收起键盘
 *
 */
class PublishSubmitListener implements View.OnClickListener {

    final DynamicPublishActivity activity;

    PublishSubmitListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Submits first, then hides the keyboard, whatever the submit does.
        activity.presenter.submit();
        activity.hideKeyboard();
    }
}
