/*
 * Delayed task that, once image compression completes, calls finishPublish on the presenter's
 * view.
 */
package com.calbedor.community.presenter.publish;

class ClearProgressTask implements Runnable {
    final CompressProgressHandler handler;

    ClearProgressTask(CompressProgressHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.presenter.view.finishPublish();
    }
}
