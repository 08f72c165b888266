/*
 * Receives a bitmap loaded through Picasso, writes it into the app cache directory and then asks
 * the big-photo activity to display the file this target was built with.
 */
package com.calbedor.community.activity.dynamic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.utils.Md5Utils;
import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.common.utils.FileUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

/*package*/ class BigPhotoBitmapTarget implements Target {

    private final DynamicBigPhotoActivity activity;
    private final Image image;
    private final File file;

    BigPhotoBitmapTarget(DynamicBigPhotoActivity activity, Image image, File file) {
        this.activity = activity;
        this.image = image;
        this.file = file;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // The cache file is named by the MD5 hex of the image's full URL, built from
        // image.getPath(); the bitmap is saved before showFile is called.
        FileUtils.saveBitmap(StorageUtils.getCacheDir(), Md5Utils.md5Hex(DynamicBigPhotoActivity.ImageFragment.toFullUrl(image.getPath())), bitmap);
        activity.showFile(file);
    }

    /**
     * On failure nothing is saved and showFile is not called.
     */
    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }


}
