/*
 * Lets one TextWatcher serve both the dynamic detail and the reply detail screens. Each
 * constructor copies that activity's presenter field, and each applied edit calls updateSendButton
 * on it.
 */
package com.calbedor.community.activity.dynamic;

import android.text.Editable;
import android.text.TextWatcher;

import com.calbedor.community.contract.dynamic.DynamicPlayerView;

/**
 * 回复输入框内容变化时，更新发送按钮的状态
 *
 */
class ReplyTextWatcher implements TextWatcher {
    /**
     * Copied once at construction, so the activity's presenter must be set before this watcher is
     * built; later changes to that field are not seen.
     */
    final DynamicPlayerView presenter;

    ReplyTextWatcher(DynamicDetailActivity activity) {
        this.presenter = activity.presenter;
    }

    ReplyTextWatcher(ReplyDetailActivity activity) {
        this.presenter = activity.presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        presenter.updateSendButton();
    }
}
