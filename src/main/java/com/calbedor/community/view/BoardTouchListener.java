/*
 * Touch handler for a MultiBoardView's edit text: a press goes through the login check, and a
 * release swaps the other board for the soft keyboard.
 */
package com.calbedor.community.view;

import android.view.MotionEvent;
import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.api.UserSession;

class BoardTouchListener implements View.OnTouchListener {
    final MultiBoardView boardView;

    BoardTouchListener(MultiBoardView boardView) {
        this.boardView = boardView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean z = true;
        // Action 0 is ACTION_DOWN: the callback always runs, and the event is consumed only when
        // checkLoginOrRedirect returns false.
        if (event.getAction() == 0) {
            boolean checkLoginOrRedirect = UserSession.getInstance().checkLoginOrRedirect(this.boardView.activity);
            if (this.boardView.editTextActionDownListener != null) {
                this.boardView.editTextActionDownListener.run();
            }
            if (checkLoginOrRedirect) {
                z = false;
            }
            return z;
        }
        // Action 1 is ACTION_UP: with keyboardBoard shown, the board is resized and hidden, the
        // edit text is focused 200 ms later and the emoji icon is restored.
        if (event.getAction() == 1 && this.boardView.keyboardBoard.isShown()) {
            this.boardView.adjustBoardHeight(MultiBoardView.BoardType.keyboard);
            this.boardView.hideBoard(true);
            this.boardView.editText.postDelayed(new BoardKeyboardRunnable(this), 200L);
            this.boardView.emojiButton.setImageResource(R.drawable.dynamic_multikeyboard_emoji_icon);
        }
        return false;
    }
}
