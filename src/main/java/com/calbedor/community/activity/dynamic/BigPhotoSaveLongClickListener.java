/*
 * Opens the activity's save-menu dialog when a big photo is long-pressed.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

import com.calbedor.community.common.utils.DialogUtils;

/*package*/ class BigPhotoSaveLongClickListener implements View.OnLongClickListener {

    private final DynamicBigPhotoActivity activity;

    BigPhotoSaveLongClickListener(DynamicBigPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        //发布页进来的不显示保存菜单
        if (!activity.fromPublish && !activity.destroyed) {
            DialogUtils.showDialogSafely(activity.saveMenuDialog);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

}
