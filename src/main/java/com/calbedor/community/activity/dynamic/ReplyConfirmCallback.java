/*
 * First step of reporting the current reply. Any menu choice opens the report dialog, and the
 * dialog's result goes to ReplyConfirmInnerCallback.
 */
package com.calbedor.community.activity.dynamic;

import com.calbedor.community.common.view.dialog.ConfirmCallback;
import com.calbedor.community.helper.ReportHelper;

/**
 * 菜单选择后弹出举报对话框
 *
 */
class ReplyConfirmCallback implements ConfirmCallback {

    final ReplyDetailActivity activity;

    ReplyConfirmCallback(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int which, String btnText) {
        // which and btnText are ignored, so every menu item leads to the same dialog.
        ReportHelper.showReportDialog(activity, new ReplyConfirmInnerCallback(this));
    }
}
