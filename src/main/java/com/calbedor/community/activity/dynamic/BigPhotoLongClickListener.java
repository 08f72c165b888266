/*
 * Long-press handler for the large photo preview that does nothing and hands the press on.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 大图预览 长按事件监听，不消费事件
 *
 */
class BigPhotoLongClickListener implements View.OnLongClickListener {

    final AhBigPhotoActivity activity;

    BigPhotoLongClickListener(AhBigPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false reports the long click as unhandled, so the press stays unconsumed.
        return false;
    }
}
