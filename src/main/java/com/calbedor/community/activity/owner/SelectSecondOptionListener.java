/*
 * Handles the other choice in the gender menu: it shows the view passed as shown, hides the other,
 * sends "2" through the activity's updateSex, then dismisses the dialog.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

import com.calbedor.community.common.view.ActionDialog;

/**
 * 个人资料 -- 性别菜单选女：打勾，提交性别 2，关闭菜单
 */
class SelectSecondOptionListener implements View.OnClickListener {
    final UpdateUserInfoActivity activity;
    final View shown;
    final View hidden;
    final ActionDialog dialog;

    SelectSecondOptionListener(UpdateUserInfoActivity activity, View shown, View hidden, ActionDialog dialog) {
        this.activity = activity;
        this.shown = shown;
        this.hidden = hidden;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        shown.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden mark also gives up its layout space.
        hidden.setVisibility(View.GONE);
        activity.updateSex("2");
        dialog.dismiss();
    }
}
