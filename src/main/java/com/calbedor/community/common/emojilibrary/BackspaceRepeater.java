package com.calbedor.community.common.emojilibrary;

import android.os.SystemClock;

// Reschedules itself and fires the backspace callback on every tick while a view is pressed
class BackspaceRepeater implements Runnable {
    final EmojiconGridFragment.BackspaceState state;

    BackspaceRepeater(EmojiconGridFragment.BackspaceState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // When pressedView is null the task posts nothing again, which ends the repeat.
        if (state.pressedView != null) {
            // Pending posts tagged with the pressed view are removed first, so at most one tick
            // per view is queued.
            state.handler.removeCallbacksAndMessages(state.pressedView);
            state.handler.postAtTime(this, state.pressedView, SystemClock.uptimeMillis() + state.repeatInterval);
            if (state.backspaceListener != null) {
                state.backspaceListener.onEmojiconBackspaceClicked(state.pressedView);
            }
        }
    }
}
