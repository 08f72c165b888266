/*
 * Receives an image path from an Rx stream and tells the image fragment to show it as a local
 * image, but only when the path is non-empty and the file exists.
 */
package com.calbedor.community.activity.dynamic;

import android.text.TextUtils;

import java.io.File;

import rx.functions.Action1;

/*package*/ class ImageExistsAction implements Action1<String> {

    private final DynamicBigPhotoActivity.ImageFragment fragment;

    ImageExistsAction(DynamicBigPhotoActivity.ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(String imagePath) {
        loadImageFile(imagePath);
    }

    /**
     * 加载图片文件
     */
    public void loadImageFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                fragment.showLocalImage(path);
            }
        }
    }
}
