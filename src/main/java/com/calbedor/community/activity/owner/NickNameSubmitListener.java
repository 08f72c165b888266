/*
 * Chooses the save action from the activity's updateType: only 1010 saves the nickname, and every
 * other value saves the signature.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 修改昵称/签名 -- 保存
 */
class NickNameSubmitListener implements View.OnClickListener {
    final UpdateNickNameActivity activity;

    NickNameSubmitListener(UpdateNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.updateType == 1010) {
            activity.saveNickname();
        } else {
            activity.saveSignature();
        }
    }
}
