/*
 * Handles the cancel button of the update dialog. A forced update closes the activity and exits
 * the app; otherwise the current time is saved so that UpdateDialogHelper can hold back the next
 * prompt.
 */
package com.calbedor.community.helper;

import android.app.Activity;
import android.view.View;

import com.calbedor.community.common.BaseApplication;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.model.model.UpdateVersionModel;

final class UpdateCancelListener implements View.OnClickListener {
    final UpdateVersionModel model;
    final Activity activity;

    UpdateCancelListener(UpdateVersionModel model, Activity activity) {
        this.model = model;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only 1 counts as forced; any other value is handled as an optional update.
        if (model.getForceUpdate() == 1) {
            activity.finish();
            BaseApplication.getInstance().exitApp();
        } else {
            // Stored as epoch milliseconds in a string, which showUpdateDialog parses with
            // Long.valueOf and compares against one day.
            PreferenceUtils.putString("userdata_new_version_alert_time", String.valueOf(System.currentTimeMillis()));
        }
    }
}
