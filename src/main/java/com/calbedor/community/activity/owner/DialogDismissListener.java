/*
 * Dismisses the single dialog given at construction whenever the bound view is clicked; each
 * listener instance is tied to one dialog.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

import com.calbedor.community.common.view.ActionDialog;

/**
 * 个人资料 -- 性别菜单取消
 */
class DialogDismissListener implements View.OnClickListener {
    final UpdateUserInfoActivity activity;
    final ActionDialog dialog;

    DialogDismissListener(UpdateUserInfoActivity activity, ActionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
