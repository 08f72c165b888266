/*
 * Countdown that keeps BindMobileCodePresenter's waiting flag true while it runs and shows the
 * seconds left on the code button, resetting both when it finishes.
 */
package com.calbedor.community.presenter.profile;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {

    final BindMobileCodePresenter presenter;

    CodeCountDownTimer(BindMobileCodePresenter paramBindMobileCodePresenter, long paramLong1, long paramLong2) {
        super(paramLong1, paramLong2);
        this.presenter = paramBindMobileCodePresenter;
    }

    @Override
    public void onFinish() {
        this.presenter.waiting = false;
        this.presenter.view.resetCodeButton();
    }

    @Override
    public void onTick(long paramLong) {
        this.presenter.waiting = true;
        // Integer division drops the remainder, so 45300 ms left shows 45.
        this.presenter.view.setCodeButtonText(paramLong / 1000L + "秒等待");
    }
}
