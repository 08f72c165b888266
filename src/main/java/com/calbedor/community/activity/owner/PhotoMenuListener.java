/*
 * Keeps the UpdateUserInfoActivity passed at construction, but onClick has an empty body, so a tap
 * runs no code here.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 个人资料 -- 头像来源菜单的点击事件；相册、拍照由菜单自己打开，结果回到 onActivityResult
 */
class PhotoMenuListener implements View.OnClickListener {
    final UpdateUserInfoActivity activity;

    PhotoMenuListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
