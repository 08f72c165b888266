package com.calbedor.community.view;

import android.view.View;

class ChoosePhotoOptionBListener implements View.OnClickListener {

    final ChoosePhotoMenuView menuView;

    ChoosePhotoOptionBListener(ChoosePhotoMenuView menuView) {
        this.menuView = menuView;
    }

    /**
     * Hides the menu first, then forwards the click to albumListener when it is set.
     */
    @Override
    public void onClick(View v) {

        // 关闭菜单
        menuView.hide();
        // 响应点击事件
        if (menuView.albumListener != null) {
            menuView.albumListener.onClick(v);
        }
    }
}
