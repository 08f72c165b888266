/*
 * Reports the outcome of saving an image: a saved file is handed to the media scanner and its
 * folder shown in a toast, while null shows a failure toast.
 */
package com.calbedor.community.activity.dynamic;

import android.content.Intent;
import android.net.Uri;

import com.calbedor.community.common.utils.ToastUtils;

import java.io.File;

import rx.functions.Action1;

/*package*/ class ImageSavedCallback implements Action1<File> {

    private final DynamicBigPhotoActivity activity;

    ImageSavedCallback(DynamicBigPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(File imageFile) {
        showSaveResult(imageFile);
    }

    /**
     * 显示保存文件提示
     */
    public void showSaveResult(File imageFile) {
        if (imageFile != null) {
            // The scan broadcast lets gallery apps see the new file without a full rescan.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(imageFile));
            activity.self.sendBroadcast(intent);
            ToastUtils.showCustom("图片已保存至" + imageFile.getParent() + "文件夹");
        } else {
            ToastUtils.showCustom("保存失败");
        }
    }
}
