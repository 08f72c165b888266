/*
 * Gives every item of the photo list's RecyclerView a 5dp inset on all four sides, replacing the
 * default offsets, so neighbouring items sit 10dp apart.
 */
package com.calbedor.community.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbedor.community.common.utils.DisplayUtils;

class PhotoListItemDecoration extends RecyclerView.ItemDecoration {
    final HorizontalPhotoListView photoListView;

    PhotoListItemDecoration(HorizontalPhotoListView photoListView) {
        this.photoListView = photoListView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int space = DisplayUtils.dpToPx(5.0f);
        outRect.set(space, space, space, space);
    }
}
