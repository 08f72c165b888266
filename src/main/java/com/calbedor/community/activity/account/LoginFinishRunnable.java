package com.calbedor.community.activity.account;

/**
 * Runs once, 100 ms after the click. It dismisses the loading dialog first, then finishes the
 * login activity.
 */
class LoginFinishRunnable implements Runnable {
    final LoginClickWithDelay owner;

    LoginFinishRunnable(LoginClickWithDelay loginClickWithDelay) {
        this.owner = loginClickWithDelay;
    }

    @Override
    public void run() {
        owner.activity.loadingDialog.dismiss();
        owner.activity.finish();
    }
}
