/*
 * Records a page-view event for the camera option or the album option, chosen by the clicked
 * view's id. Any other id is ignored, and this listener opens no picker.
 */
package com.calbedor.community.activity.account;

import android.view.View;

import com.calbedor.community.R;

/**
 * 完善信息 -- 照片来源于相册等点击事件
 */
class PhotoSourceClickListener implements View.OnClickListener {
    final AccountSupplementInfoActivity activity;

    PhotoSourceClickListener(AccountSupplementInfoActivity accountSupplementInfoActivity) {
        this.activity = accountSupplementInfoActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_camera:
                activity.trackPageView("1003002");
                break;
            case R.id.layout_album:
                activity.trackPageView("1003003");
                break;
        }
    }
}
