/*
 * Counts down for PhoneCodePresenter by writing into that presenter's fields. Each tick sets
 * counting and shows the remaining whole seconds, and the finish clears counting and re-enables
 * the verify button.
 */
package com.calbedor.community.presenter.account;

import android.os.CountDownTimer;

class PhoneCodeTimer extends CountDownTimer {

    final PhoneCodePresenter owner;

    PhoneCodeTimer(PhoneCodePresenter owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.counting = true;
        // Integer division truncates, so 59 500 ms left is shown as 59秒等待.
        owner.view.showCountdown((millisUntilFinished / 1000) + "秒等待");
    }

    @Override
    public void onFinish() {
        owner.counting = false;
        owner.view.enableVerifyButton();
    }
}
