/*
 * Tells a move-tracking caller to block movement of the detail activity while its reply board has
 * the keyboard up or the board panel shown; with no reply board, movement is not blocked.
 */
package com.calbedor.community.activity.dynamic;

import com.calbedor.community.common.interfaces.ActivityMoveListener;

/*package*/ class DynamicDetailHeaderCheck implements ActivityMoveListener {

    private final DynamicDetailActivity activity;

    DynamicDetailHeaderCheck(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isMoveBlocked() {
        return activity.replyBoard != null && (activity.replyBoard.isKeyboardVisible() || activity.replyBoard.isBoardShown());
    }

}
