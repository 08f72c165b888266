/*
 * Click handler that toggles one image in the chooser's selection. It keeps two change logs,
 * addedImages and removedImages, measured against the selection the page started with. A toggle
 * that undoes an earlier toggle in the same session cancels the log entry instead of adding an
 * opposite one. After each change the complete button is refreshed and the cell's checkbox and
 * shadow are set to match.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.utils.ToastUtils;

/**
 * 选择照片
 *
 */
class PhotoSelectClickListener implements View.OnClickListener {

    final AhPhotoChooseActivity.PhotoAdapter holder;
    final Image image;
    final AhPhotoChooseActivity.PhotoViewHolder viewHolder;

// ====== Constructor ======

    PhotoSelectClickListener(AhPhotoChooseActivity.PhotoAdapter holder, Image image,
                             AhPhotoChooseActivity.PhotoViewHolder viewHolder) {
        this.holder = holder;
        this.image = image;
        this.viewHolder = viewHolder;
    }

// ====== Click Listener ======

    @Override
    public void onClick(View v) {
        if (holder.activity.selectedImages.contains(image)) { // 取消勾选
            // 本次新增的直接撤销，否则记入移除列表
            if (holder.activity.addedImages.contains(image)) {
                holder.activity.addedImages.remove(image);
            } else {
                // For example, an image that was already selected and is tapped off goes into
                // removedImages; tapping it on again removes it from that list instead of adding
                // it to addedImages.
                holder.activity.removedImages.add(image);
            }
            holder.activity.selectedImages.remove(image);
            holder.activity.updateCompleteButton();

            viewHolder.checkBox.setChecked(false);
            viewHolder.shadowView.setVisibility(View.GONE);

        } else { // 选中

            // For example, with maxCount 9 and 9 images selected, a tenth tap changes no list. The
            // checkbox is forced back to unchecked, the shadow is hidden and a toast states the
            // limit.
            if (holder.activity.selectedImages.size() >= holder.activity.maxCount) {

                viewHolder.checkBox.setChecked(false);
                viewHolder.shadowView.setVisibility(View.GONE);
                ToastUtils.showCustom("你最多只能选择" + holder.activity.maxCount + "张照片");
                return;
            }

            // 本次移除的直接撤销，否则记入新增列表
            if (holder.activity.removedImages.contains(image)) {
                holder.activity.removedImages.remove(image);
            } else {
                holder.activity.addedImages.add(image);
            }
            holder.activity.selectedImages.add(image);
            holder.activity.updateCompleteButton();

            viewHolder.checkBox.setChecked(true);
            // The shadow overlay is visible exactly when the image is selected.
            viewHolder.shadowView.setVisibility(View.VISIBLE);
        }
    }
}
