/*
 * Negative-button handler for the confirm dialog built in DynamicDetailPresenter.performAction; a
 * click runs no code of its own.
 */
package com.calbedor.community.presenter.dynamic;

import android.view.View;

class CancelActionListener implements View.OnClickListener{


    final DynamicDetailPresenter presenter;
    CancelActionListener(DynamicDetailPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onClick(View v) {
        /* 取消操作*/
    }
}
