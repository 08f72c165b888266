/*
 * Timer task that only sends message 1 to the activity's handler, so the progress refresh runs on
 * the handler's thread.
 */
package com.calbedor.videoplayer;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final PreparedListener preparedListener;

    ProgressTimerTask(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void run() {
        preparedListener.activity.handler.sendEmptyMessage(1);
    }
}
