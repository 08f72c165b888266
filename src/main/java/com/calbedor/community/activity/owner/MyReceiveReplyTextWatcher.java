/*
 * Calls the reply presenter's updateSendButton after every edit; the other two TextWatcher hooks
 * are empty.
 */
package com.calbedor.community.activity.owner;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 我收到的回复 -- 输入变化时更新发送按钮
 */
class MyReceiveReplyTextWatcher implements TextWatcher {
    final MyReceiveRepliseActivity activity;

    MyReceiveReplyTextWatcher(MyReceiveRepliseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads replyPresenter from the activity on each call, so the presenter may be set after
        // this watcher is built, unlike the copy ReplyTextWatcher keeps.
        activity.replyPresenter.updateSendButton();
    }
}
