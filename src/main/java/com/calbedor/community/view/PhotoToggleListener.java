/*
 * Toggles MultiBoardView's photo panel from its button. When keyboardBoard is shown with photo as
 * the current type, it restores keyboard height and hides the board; otherwise it sizes and shows
 * the photo board. Both paths refocus the edit text and set the emoji button to its emoji icon.
 */
package com.calbedor.community.view;

import android.view.View;

import com.calbedor.community.R;

class PhotoToggleListener implements View.OnClickListener {
  final MultiBoardView board;

  PhotoToggleListener(MultiBoardView board) {
    this.board = board;
  }

  @Override
  public void onClick(View v) {
    if (board.keyboardBoard.isShown() && board.getCurrentMultiBoardType() == MultiBoardView.MultiBoardType.photo) {
      // 当前显示图片
      board.adjustBoardHeight(MultiBoardView.BoardType.keyboard);
      board.hideBoard(true);
      board.focusEditTextDelayed();
      board.emojiButton.setImageResource(R.drawable.dynamic_multikeyboard_emoji_icon);
    } else {
      board.adjustBoardHeight(MultiBoardView.BoardType.photo);
      board.showBoard(MultiBoardView.MultiBoardType.photo);
      board.focusEditTextDelayed();
      board.emojiButton.setImageResource(R.drawable.dynamic_multikeyboard_emoji_icon);
    }
  }
}
