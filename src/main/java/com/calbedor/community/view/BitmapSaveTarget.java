package com.calbedor.community.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.utils.Md5Utils;
import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.common.utils.FileUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

class BitmapSaveTarget implements com.squareup.picasso.Target {

    final BigPhotoViewer owner;
    final Image image;
    final File file;

    BitmapSaveTarget(BigPhotoViewer owner, Image image, File file) {
        this.owner = owner;
        this.image = image;
        this.file = file;
    }

    /**
     * Stores the bitmap under the md5 hex of the built image URL, then has the owner scan file.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // 将图片写入缓存目录
        String cacheKey = Md5Utils.md5Hex(BigPhotoViewer.buildImageUrl(image.getPath()));
        // This is the same key CacheFileLoader derives from a URL, so a later load of that built
        // URL finds this file and skips the download.
        FileUtils.saveBitmap(StorageUtils.getCacheDir(), cacheKey, bitmap);
        owner.scanMediaFile(file);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
