/*
 * Negative-button handler for the dynamic-deletion dialog from
 * DynamicDetailPresenter.deleteDynamic; its click runs nothing, so no delete request is sent.
 */
package com.calbedor.community.presenter.dynamic;

import android.view.View;

class CancelDeleteListener implements View.OnClickListener{

    final DynamicDetailPresenter presenter;
    CancelDeleteListener(DynamicDetailPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onClick(View v) {
                /* 取消删除 */
    }
}
