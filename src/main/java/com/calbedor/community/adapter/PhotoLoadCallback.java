/*
 * Picasso callback for one photo row of ReplyDetailAdapter. When the image has loaded, it hides
 * the row's loading indicator and clears the grey placeholder background that bindPhoto set before
 * the load began.
 */
package com.calbedor.community.adapter;

import android.view.View;

import com.squareup.picasso.Callback;

class PhotoLoadCallback implements Callback {

    final ReplyDetailAdapter adapter;
    final ReplyDetailAdapter.PhotoViewHolder holder;

    PhotoLoadCallback(ReplyDetailAdapter replyDetailAdapter, ReplyDetailAdapter.PhotoViewHolder photoViewHolder) {
        this.adapter = replyDetailAdapter;
        this.holder = photoViewHolder;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess() {
        this.holder.loading.setVisibility(View.GONE);
        // Color 0 is fully transparent, so the grey band no longer shows around the image.
        this.holder.background.setBackgroundColor(0);
    }
}
