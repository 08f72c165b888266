package com.calbedor.community.view;

import android.view.View;

class DynamicPhotoClickListener implements View.OnClickListener {

    final DynamicChoosePhotoView.ImageAdapter outer;
    final DynamicChoosePhotoView.ImageViewHolder item;

    DynamicPhotoClickListener(DynamicChoosePhotoView.ImageAdapter imageAdapter, DynamicChoosePhotoView.ImageViewHolder holder) {
        outer = imageAdapter;
        item = holder;
    }

    /**
     * Does nothing when no add-button listener is set.
     */
    @Override
    public void onClick(View v) {
        // 点击回调
        if (((DynamicChoosePhotoView) item.itemView.getParent()).addBtnClickListener != null) {
            // The holder's imageView is passed, not the clicked view v.
            ((DynamicChoosePhotoView) item.itemView.getParent()).addBtnClickListener.onClick(item.imageView);
        }
    }
}
