/*
 * Click handler for the large photo preview that flips the title bar's visibility on each click.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 大图预览 上下显隐栏 切换
 *
 */
class BigPhotoToolbarToggleListener implements View.OnClickListener {

    final AhBigPhotoActivity activity;

    BigPhotoToolbarToggleListener(AhBigPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // True is passed only when the title layout is GONE, so an INVISIBLE title counts as shown
        // and gets hidden.
        activity.setTitleVisible(activity.titleLayout.getVisibility() == View.GONE);
    }
}
