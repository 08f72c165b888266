package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 添加图片并收起键盘
 *
 */
class PublishSubmitListener implements View.OnClickListener {

    final DynamicPublishActivity activity;

    PublishSubmitListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Opens the photo chooser first, then hides the keyboard, whatever the chooser does.
        activity.presenter.choosePhoto();
        activity.hideKeyboard();
    }
}
