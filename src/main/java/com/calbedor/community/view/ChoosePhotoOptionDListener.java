package com.calbedor.community.view;

import android.view.View;

class ChoosePhotoOptionDListener implements View.OnClickListener {

    final ChoosePhotoMenuView menuView;

    ChoosePhotoOptionDListener(ChoosePhotoMenuView menuView) {
        this.menuView = menuView;
    }

    /**
     * Same as option C: hides the menu, then calls cancelListener if one is set.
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
