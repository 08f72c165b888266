/*
 * Positive-button handler for the confirm dialog in DynamicDetailPresenter.performAction; a click
 * runs the stored action through the presenter's action presenter.
 */
package com.calbedor.community.presenter.dynamic;

import android.view.View;

class ConfirmActionListener implements View.OnClickListener{
    final DynamicDetailPresenter presenter;
    final long replyId;
    /**
     * Holds the action code that performAction passes in, which onClick hands back as the first
     * argument of actionPresenter.performAction.
     */
    final int position;

    ConfirmActionListener(DynamicDetailPresenter presenter, int position, long replyId){
        this.presenter = presenter;
        this.position = position;
        this.replyId = replyId;
    }
    @Override
    public void onClick(View v) {
        /* 确认操作 */
        presenter.actionPresenter.performAction(position, replyId, true);
    }
}
