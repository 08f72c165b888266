package com.calbedor.community.view;

/**
 * Posted task that asks MultiBoardView's InputMethodManager to show the soft keyboard for its
 * editText.
 */
class ShowKeyboardRunnable implements Runnable {
  final MultiBoardView board;

  ShowKeyboardRunnable(MultiBoardView board) {
    this.board = board;
  }

  @Override
  public void run() {
    board.inputMethodManager.showSoftInput(board.editText, 0);
  }
}
