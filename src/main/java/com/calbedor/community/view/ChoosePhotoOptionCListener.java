package com.calbedor.community.view;

import android.view.View;

class ChoosePhotoOptionCListener implements View.OnClickListener {

    final ChoosePhotoMenuView menuView;

    ChoosePhotoOptionCListener(ChoosePhotoMenuView menuView) {
        this.menuView = menuView;
    }

    /**
     * Hides the menu, then forwards the click to cancelListener. The menu closes even when none is
     * set.
     */
    @Override
    public void onClick(View v) {

        // 关闭菜单
        menuView.hide();
        // 响应点击事件
        if (menuView.cancelListener != null) {
            menuView.cancelListener.onClick(v);
        }
    }
}
