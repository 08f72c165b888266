/*
 * Click listener that passes its adapter index, image and photo index, plus the clicked view's id
 * and the view, to the adapter's item callback.
 */
package com.calbedor.community.view;

import android.view.View;

import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.bean.Image;

class ChoosePhotoActionClickListener implements View.OnClickListener {
    final DynamicChoosePhotoView.ImageAdapter adapter;
    final int adapterIndex;
    final Image image;
    final int photoIndex;

    ChoosePhotoActionClickListener(DynamicChoosePhotoView.ImageAdapter adapter, int adapterIndex, Image image, int photoIndex) {
        this.adapter = adapter;
        this.adapterIndex = adapterIndex;
        this.image = image;
        this.photoIndex = photoIndex;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.getItemCallback() != null) {
            // The callback is read at click time, so one set after binding still gets the event;
            // with none set, the click is ignored.
            this.adapter.getItemCallback().onItemClick(this.adapterIndex, this.image, this.photoIndex, v.getId(), new BaseRecyclerAdapter.ItemClickInfo2(v));
        }
    }
}
