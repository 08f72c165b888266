/*
 * Click listener that passes its adapter position, image and photo position, plus the clicked
 * view's id and the view, to the adapter's item callback.
 */
package com.calbedor.community.view;

import android.view.View;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.bean.Image;

class ChoosePhotoItemClickListener implements View.OnClickListener {
    final DynamicChoosePhotoView.ImageAdapter adapter;
    final int adapterPosition;
    final Image image;
    final int photoPosition;

    ChoosePhotoItemClickListener(DynamicChoosePhotoView.ImageAdapter adapter, int adapterPosition, Image image, int photoPosition) {
        this.adapter = adapter;
        this.adapterPosition = adapterPosition;
        this.image = image;
        this.photoPosition = photoPosition;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.getItemCallback() != null) {
            // The callback is read at click time, so one set after binding still gets the event;
            // with none set, the click is ignored.
            this.adapter.getItemCallback().onItemClick(this.adapterPosition, this.image, this.photoPosition, v.getId(), new BaseRecyclerAdapter.ItemClickInfo2(v));
        }
    }
}
