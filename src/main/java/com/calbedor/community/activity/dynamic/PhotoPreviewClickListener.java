/*
 * Click handler for a photo cell that opens AhBigPhotoActivity. Its Bundle carries the choose
 * type, the image list, the current selection, the clicked position and the maximum count.
 */
package com.calbedor.community.activity.dynamic;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbedor.community.common.bean.Image;

import java.util.ArrayList;

/**
 * 大图预览
 *
 */
class PhotoPreviewClickListener implements View.OnClickListener {

    final AhPhotoChooseActivity.PhotoAdapter holder;
    final RecyclerView.ViewHolder position;

    PhotoPreviewClickListener(AhPhotoChooseActivity.PhotoAdapter holder, RecyclerView.ViewHolder position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();

        // A copy is taken so that removing the placeholder leaves the adapter's own list
        // untouched.
        ArrayList<Image> peerImages = new ArrayList<Image>(holder.images);
        // The position is read at click time, so it reflects any changes made to the list since
        // the cell was bound.
        int pos = position.getAdapterPosition();

        // 去掉首位的拍照按钮项
        if (peerImages.size() > 0 && "btn".equals(peerImages.get(0).getType())) {
            peerImages.remove(0);
            // For example, tapping the third cell gives adapter position 2; once the btn
            // placeholder is removed, the preview opens at index 1.
            pos = pos - 1;
        }

        bundle.putInt("ChooseType", holder.activity.chooseType);
        bundle.putSerializable("ImageList", peerImages);
        bundle.putSerializable("ImageSelectList", holder.activity.selectedImages);
        bundle.putInt("ImagePosition", pos);
        bundle.putInt("ImageMaxChooseNum", holder.activity.maxCount);
        holder.activity.openPageWithBundle(AhBigPhotoActivity.class, bundle);
    }
}
