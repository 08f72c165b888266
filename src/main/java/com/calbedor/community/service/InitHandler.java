/*
 * Main-thread handler for InitService. Message code -1, which the location callbacks post with a
 * one-minute delay, stops the service; the base handler also sees every message.
 */
package com.calbedor.community.service;

import android.os.Handler;
import android.os.Message;

class InitHandler extends Handler {
    final InitService service;

    InitHandler(InitService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case -1:
                this.service.stopSelf();
                break;
        }

        super.handleMessage(msg);
    }
}
