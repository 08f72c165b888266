/*
 * Finishes the held registration activity when run, so closing the page can be handed off as a
 * deferred task.
 */
package com.calbedor.community.activity.account;

class FinishActivityRunnable implements Runnable {

    final AccountRegisterActivity activity;

    FinishActivityRunnable(AccountRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
