package com.calbedor.community;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.helper.UpdateDialogHelper;
import com.calbedor.community.model.model.UpdateVersionModel;

/**
 * The main screen's update check: a version on offer shows the update dialog, at most once a
 * day. A failed check shows nothing.
 */
class UpdateCheckCallback implements ResultCallback<NetModel<UpdateVersionModel>> {
    final MainActivity activity;

    UpdateCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NetModel<UpdateVersionModel> model) {
        if (model != null) {
            UpdateDialogHelper.showUpdateDialog(activity, model.getResult(), true);
        }
    }

    @Override
    public void onFailure(Exception e) {
    }
}
