/*
 * Removes the confirmed card from the adapter, which it reaches through the confirm listener's
 * parent delete listener.
 */
package com.calbedor.community.adapter.publish;

class DeleteRunnable implements Runnable {
    final DeleteConfirmListener confirmListener;

    DeleteRunnable(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void run() {
        confirmListener.parent.adapter.removeEntity(confirmListener.holder);
    }
}
