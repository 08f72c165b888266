package com.calbedor.community.view;

import android.view.View;

class ChoosePhotoOptionAListener implements View.OnClickListener {

    final ChoosePhotoMenuView menuView;

    ChoosePhotoOptionAListener(ChoosePhotoMenuView menuView) {
        this.menuView = menuView;
    }

    /**
     * Hides the menu first, then forwards the click to photoListener when it is set.
     */
    @Override
    public void onClick(View v) {

        // 关闭菜单
        menuView.hide();
        // 响应点击事件
        if (menuView.photoListener != null) {
            menuView.photoListener.onClick(v);
        }
    }
}
