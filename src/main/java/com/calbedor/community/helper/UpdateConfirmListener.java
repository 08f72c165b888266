/*
 * Handles the update button. With a download URL it starts DownloadService with a
 * DownLoadFileModel describing the apk, and for a forced update it then closes the activity and
 * exits the app. Without a URL it only shows an error toast.
 */
package com.calbedor.community.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.community.common.BaseApplication;
import com.calbedor.community.common.utils.DateFormatUtils;
import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.DownLoadFileModel;
import com.calbedor.community.model.model.UpdateVersionModel;
import com.calbedor.community.service.DownloadService;

final class UpdateConfirmListener implements View.OnClickListener {
    final UpdateVersionModel model;
    final Activity activity;

    UpdateConfirmListener(UpdateVersionModel model, Activity activity) {
        this.model = model;
        this.activity = activity ;
    }

    @Override
    public void onClick(View view) {
        // An empty URL stops here, even for a forced update, so the app keeps running.
        if (TextUtils.isEmpty(model.getUrl())) {
            ToastUtils.showCustom("版本升级失败，下载地址错误！");
        } else {
            ToastUtils.showCustom("开始下载");

            DownLoadFileModel downloadFileModel = new DownLoadFileModel();
            downloadFileModel.setTitle("车主");
            // The file name is the title plus a yyyyMMddHHmmss timestamp, so downloads started in
            // different seconds get different names.
            downloadFileModel.setFileName("车主" + DateFormatUtils.format("yyyyMMddHHmmss") + ".apk");
            downloadFileModel.setSavePath(StorageUtils.getStorageRoot());
            downloadFileModel.setUrl(model.getUrl());

            Intent intent = new Intent(activity, DownloadService.class);
            // The model reaches the service under the key_data extra, so the service must read it
            // back under the same key.
            intent.putExtra("key_data", downloadFileModel);
            activity.startService(intent);

            // The service is started before the app exits, so the download request has already
            // been sent when the activity finishes.
            if (model.getForceUpdate() == 1) {
                activity.finish();
                BaseApplication.getInstance().exitApp();
            }
        }
    }
}
