/*
 * Keeps the SettingActivity passed at construction, but onClick has an empty body, so a tap here
 * has no effect.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 设置 -- 对话框的取消按钮（对话框自己关闭）
 */
class SettingPlaceholderListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingPlaceholderListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
