package com.calbedor.community.presenter.dynamic;

import android.view.View;

/**
 * Holds the deleteComment arguments until the confirm button is clicked, then forwards them
 * unchanged to the reply presenter.
 */
class DeleteReplyClickListener implements View.OnClickListener {

  final DynamicReplyDetailPresenter presenter;
  final long dynamicId;
  final long replyId;
  final long commentId;
  final int position;
  final int level;

  DeleteReplyClickListener(DynamicReplyDetailPresenter presenter, long dynamicId, long replyId, long commentId, int position, int level) {
    this.presenter = presenter;
    this.dynamicId = dynamicId;
    this.replyId = replyId;
    this.commentId = commentId;
    this.position = position;
    this.level = level;
  }

  @Override
  public void onClick(View v) {
    presenter.replyPresenter.deleteComment(dynamicId, replyId, commentId, position, level);
  }
}
