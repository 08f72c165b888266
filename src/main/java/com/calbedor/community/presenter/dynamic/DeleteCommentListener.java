/*
 * Positive-button handler for the comment-deletion dialog in DynamicDetailPresenter.deleteComment,
 * holding the ids and list position until the user confirms.
 */
package com.calbedor.community.presenter.dynamic;

import android.view.View;

class DeleteCommentListener implements View.OnClickListener{
    final DynamicDetailPresenter presenter;
    final long replyId;
    final long dynamicId;
    final long commentId;
    final int position, level;

    DeleteCommentListener(DynamicDetailPresenter presenter, long dynamicId, long replyId, long commentId, int position, int level){
        this.presenter = presenter;
        this.dynamicId = dynamicId;
        this.replyId = replyId;
        this.commentId = commentId;
        this.position = position;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        // Confirmation hands off to the reply presenter; commentId carries the dialog's lastId and
        // level carries its replyType.
        presenter.contentPresenter.deleteComment(dynamicId, replyId, commentId, position, level);
    }
}
