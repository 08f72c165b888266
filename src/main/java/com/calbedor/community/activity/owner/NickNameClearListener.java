/*
 * Sets the edit box text to an empty string when the bound view is clicked.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 修改昵称/签名 -- 清空输入
 */
class NickNameClearListener implements View.OnClickListener {
    final UpdateNickNameActivity activity;

    NickNameClearListener(UpdateNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nicknameEdit.setText("");
    }
}
