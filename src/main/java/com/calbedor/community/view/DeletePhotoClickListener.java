package com.calbedor.community.view;

import android.view.View;

import com.calbedor.community.common.utils.Md5Utils;
import com.calbedor.community.common.utils.StorageUtils;

import java.io.File;

class DeletePhotoClickListener implements View.OnClickListener {

    final BigPhotoViewer owner;
    final String fileName;
    final int position;

    DeletePhotoClickListener(BigPhotoViewer owner, String fileName, int position) {
        this.owner = owner;
        this.fileName = fileName;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // fileName must be the same URL string CacheFileLoader keyed on, or the lookup targets
        // another file.
        String cacheKey = Md5Utils.md5Hex(fileName);
        File cacheFile = new File(StorageUtils.getCacheDir(), cacheKey);
        if (cacheFile.exists()) {
            cacheFile.delete();
        }

        // With the cache file gone, the reload downloads the image again instead of reusing the
        // old file.
        owner.loadPage(position);
    }
}
