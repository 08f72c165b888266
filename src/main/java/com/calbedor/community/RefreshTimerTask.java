/*
 * Timer task that calls MainActivity.refreshMessageCount each time it fires, on the Timer's own
 * thread.
 */
package com.calbedor.community;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final MainActivity activity;
    
    RefreshTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshMessageCount();
    }

}
