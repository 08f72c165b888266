package com.calbedor.community.view;

import android.text.TextUtils;
import android.view.View;

import java.io.File;

class ImagePathCallback implements rx.functions.Action1 {

    final BigPhotoViewer owner;
    final BigPhotoViewer.PhotoHolder holder;
    final String url;
    
    ImagePathCallback(BigPhotoViewer owner, BigPhotoViewer.PhotoHolder holder, String url) {
        this.owner = owner;
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void call(Object fileName) {

        onPathResolved((String) fileName);
    }

    /**
     * An empty path, or a path whose file is missing (the loader emits one even after a failed
     * download), shows the failed state.
     */
    public void onPathResolved(String fileName) {

        // 显示图片
        if (!TextUtils.isEmpty(fileName) && new File(fileName).exists()) {
            owner.showPhoto(holder, url, fileName);
        } else {
            // 显示下载失败
            holder.progressView.setVisibility(View.GONE);
            // Progress and cancel are hidden as well, so the failed view stands alone.
            holder.cancelView.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.failedView.setVisibility(View.VISIBLE);
        }
    }
}
