package com.calbedor.community.view;

import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Switches a page to its failed view. All three exception callbacks share this; the no-argument
 * callbacks do nothing.
 */
class ImageErrorHandler implements SubsamplingScaleImageView.g {

    final BigPhotoViewer owner;
    final BigPhotoViewer.PhotoHolder holder;

    ImageErrorHandler(BigPhotoViewer owner, BigPhotoViewer.PhotoHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void a(Exception e) {
        e.printStackTrace();
        showErrorState();
    }

    @Override
    public void b(Exception e) {
        e.printStackTrace();
        showErrorState();
    }

    @Override
    public void c(Exception e) {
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
