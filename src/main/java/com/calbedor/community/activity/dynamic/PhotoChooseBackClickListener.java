/*
 * Click handler that reaches the chooser activity through the photo adapter's activity field and
 * rebuilds the activity's content layout on each click.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 重新初始化相册界面
 *
 */
class PhotoChooseBackClickListener implements View.OnClickListener {

    final AhPhotoChooseActivity.PhotoAdapter holder;

    PhotoChooseBackClickListener(AhPhotoChooseActivity.PhotoAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.initContentLayout();
    }
}
