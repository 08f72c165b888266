/*
 * Toggles MultiBoardView's emoji panel from the emoji button. When keyboardBoard is shown with
 * emoji as the current type, it switches to keyboard height and hides the board; otherwise it
 * sizes and shows the emoji board. Either way focus goes back to the edit text and the button icon
 * swaps to the other mode.
 */
package com.calbedor.community.view;

import android.view.View;

import com.calbedor.community.R;

class EmojiToggleListener implements View.OnClickListener {
  final MultiBoardView board;

  EmojiToggleListener(MultiBoardView board) {
    this.board = board;
  }

  @Override
  public void onClick(View v) {
    if (board.keyboardBoard.isShown() && board.getCurrentMultiBoardType() == MultiBoardView.MultiBoardType.emoji) {
      // 当前显示表情
      board.adjustBoardHeight(MultiBoardView.BoardType.keyboard);
      board.hideBoard(true);
      board.focusEditTextDelayed();
      board.emojiButton.setImageResource(R.drawable.dynamic_multikeyboard_emoji_icon);
    } else {
      board.adjustBoardHeight(MultiBoardView.BoardType.emoji);
      board.showBoard(MultiBoardView.MultiBoardType.emoji);
      board.focusEditTextDelayed();
      board.emojiButton.setImageResource(R.drawable.dynamic_multikeyboard_keyboard_icon);
    }
  }
}
