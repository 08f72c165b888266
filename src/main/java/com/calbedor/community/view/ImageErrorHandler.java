package com.calbedor.community.view;

import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Switches a page to its failed view. All three exception callbacks share this; the no-argument
 * callbacks do nothing.
 */
class ImageErrorHandler extends SubsamplingScaleImageView.DefaultOnImageEventListener {

    final BigPhotoViewer owner;
    final BigPhotoViewer.PhotoHolder holder;

    ImageErrorHandler(BigPhotoViewer owner, BigPhotoViewer.PhotoHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onImageLoaded() {
    }

    @Override
    public void onPreviewLoadError(Exception e) {
        e.printStackTrace();
        showErrorState();
    }

    @Override
    public void onImageLoadError(Exception e) {
        e.printStackTrace();
        showErrorState();
    }

    @Override
    public void onTileLoadError(Exception e) {
        e.printStackTrace();
        showErrorState();
    }
    
    /**
     * The image is hidden so only the failure view shows.
     */
    private void showErrorState() {
        holder.image.setVisibility(View.GONE);
        holder.failedView.setVisibility(View.VISIBLE);
    }
}
