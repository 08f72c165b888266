package com.calbedor.community.view;

import android.content.Intent;
import android.net.Uri;

import com.calbedor.community.common.utils.ToastUtils;

import java.io.File;

class SaveResultHandler implements rx.functions.Action1 {

    final BigPhotoViewer owner;

    SaveResultHandler(BigPhotoViewer owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object file) {

        handleSavedFile((File) file);
    }

    /**
     * A null file means the copy had no destination path, and the user gets the failure toast
     * instead.
     */
    public void handleSavedFile(File file) {

        if (file != null) {
            // 刷新媒体库
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Broadcasting the scan request makes the copied image visible to gallery apps.
            scannerIntent.setData(Uri.fromFile(file));
            owner.activity.sendBroadcast(scannerIntent);

            // 提示保存成功
            ToastUtils.showCustom("图片已保存至" + file.getParent() + "文件夹");
        } else {
            // 提示保存图片失败
            ToastUtils.showCustom("保存失败");
        }
    }
}
