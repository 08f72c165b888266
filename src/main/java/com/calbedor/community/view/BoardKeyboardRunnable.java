/*
 * Posted runnable that asks the touch listener's MultiBoardView to focus its edit text.
 */
package com.calbedor.community.view;

class BoardKeyboardRunnable implements Runnable {
    final BoardTouchListener touchListener;

    BoardKeyboardRunnable(BoardTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        this.touchListener.boardView.focusEditTextDelayed();
    }
}
