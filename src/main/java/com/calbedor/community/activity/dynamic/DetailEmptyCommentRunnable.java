/*
 * Runnable that checks the reply board's edit text and, only when it is empty, asks the presenter
 * to load the draft with arguments 1 and 0. Typed text is left untouched.
 */
package com.calbedor.community.activity.dynamic;

import android.text.TextUtils;

class DetailEmptyCommentRunnable implements Runnable {
    final DynamicDetailActivity activity;

    DetailEmptyCommentRunnable(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 编辑框没有输入文字
        if (TextUtils.isEmpty(activity.replyBoard.getEditText().getText().toString())) {
            // 没有填写任何内容，按钮按下的时候就重置状态
            activity.presenter.loadDraft(1, 0L);
        }
    }
}
