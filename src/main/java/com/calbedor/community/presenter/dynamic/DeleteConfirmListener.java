/*
 * Positive-button handler for the dynamic-deletion dialog in DynamicDetailPresenter.deleteDynamic;
 * confirming passes the stored dynamic id to the action presenter's delete.
 */
package com.calbedor.community.presenter.dynamic;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener{
    final DynamicDetailPresenter presenter;
    final long dynamicId;

    DeleteConfirmListener(DynamicDetailPresenter presenter, long dynamicId){
        this.presenter = presenter;
        this.dynamicId = dynamicId;
    }
    @Override
    public void onClick(View v) {
        /* 确认删除 */
        presenter.actionPresenter.deleteDynamic(dynamicId);
    }
}
