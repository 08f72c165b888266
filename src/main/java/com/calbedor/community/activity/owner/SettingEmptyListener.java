/*
 * Tap handler with an empty onClick, so a tap on its view runs no code of its own.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 设置 -- 对话框的取消按钮（对话框自己关闭）
 */
class SettingEmptyListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingEmptyListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
