/*
 * Decides whether to show an update prompt and builds a ConfirmDialog with the model's title and
 * prompt, or default text when they are empty. Its buttons are wired to UpdateConfirmListener and
 * UpdateCancelListener.
 */
package com.calbedor.community.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.view.ConfirmDialog;
import com.calbedor.community.model.model.UpdateVersionModel;

/**
 * 升级提示 帮助类
 */
public class UpdateDialogHelper {
    /**
     * 显示升级提示框，check 为 true 时一天内只提示一次
     */
    public static void showUpdateDialog(Activity context, UpdateVersionModel model, boolean check) {
        // No model, or isUpdate 0, means no dialog at all.
        if (model == null || model.getIsUpdate() == 0) {
            return;
        }

        // With check on, a saved cancel time of 1000 ms hides the prompt until the current time
        // passes 86401000 ms.
        if (check) {
            String temp = PreferenceUtils.getString("userdata_new_version_alert_time", "0");

            // 0 is the default when nothing was saved, so a user who never cancelled always sees
            // the prompt.
            if (!TextUtils.isEmpty(temp) && !temp.equals("0")) {
                long time = Long.valueOf(temp);
                long current = System.currentTimeMillis();

                // 86400000 ms is 24 hours.
                if (time + 86400000L > current) {
                    return;
                }
            }
        }

        ConfirmDialog updateDialog = new ConfirmDialog(context);
        updateDialog.setTitleText(TextUtils.isEmpty(model.getTitle()) ? "版本更新提示" : model.getTitle());
        updateDialog.setMessage(TextUtils.isEmpty(model.getPrompt()) ? "有新版本，是否更新到最新版本？" : model.getPrompt());
        updateDialog.setPositiveButton("更新", new UpdateConfirmListener(model, context));
        updateDialog.setNegativeButton("取消", new UpdateCancelListener(model, context));
        updateDialog.show();
    }
}
