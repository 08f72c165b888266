package com.calbedor.community.activity.account;

/**
 * Runs once, 100 ms after the click. It cancels a pending code login and its loading dialog first, then finishes the
 * login activity.
 */
class LoginFinishRunnable implements Runnable {
    final LoginClickWithDelay owner;

    LoginFinishRunnable(LoginClickWithDelay loginClickWithDelay) {
        this.owner = loginClickWithDelay;
    }

    @Override
    public void run() {
        owner.activity.validCodePresenter.cancel();
        owner.activity.finish();
    }
}
