/*
 * Makes MultiBoardView's board container fill its LinearLayout parent again with weight 1 and
 * MATCH_PARENT height. The params are reapplied with setLayoutParams so the change causes a new
 * layout.
 */
package com.calbedor.community.view;

import android.widget.LinearLayout;

class ResetLayoutRunnable implements Runnable {
  final MultiBoardView board;

  ResetLayoutRunnable(MultiBoardView board) {
    this.board = board;
  }

  @Override
  public void run() {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) board.boardContainer.getLayoutParams();
    params.weight = 1;
    params.height = LinearLayout.LayoutParams.MATCH_PARENT;
    board.boardContainer.setLayoutParams(params);
  }
}
