/*
 * Negative-button handler for the comment-deletion dialog from
 * DynamicDetailPresenter.deleteComment; clicking it leaves the comment untouched and runs nothing.
 */
package com.calbedor.community.presenter.dynamic;

import android.view.View;

class CancelCommentDeleteListener implements View.OnClickListener{
    final DynamicDetailPresenter presenter;
    CancelCommentDeleteListener(DynamicDetailPresenter presenter){

        this.presenter = presenter;
    }
    @Override
    public void onClick(View v) {
        /* 取消删除 */
    }
}
