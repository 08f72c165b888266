/*
 * Click handler that hides the keyboard and records a page-view event. It then posts
 * LoginFinishRunnable to run 100 ms later instead of finishing at once.
 */
package com.calbedor.community.activity.account;

import android.os.Handler;
import android.view.View;

/**
 * 登录系统点击事件
 */
class LoginClickWithDelay implements View.OnClickListener {
    final AccountLoginActivity activity;

    LoginClickWithDelay(AccountLoginActivity accountLoginActivity) {
        this.activity = accountLoginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        activity.trackPageView("1001001");
        // A Handler built with no arguments uses the calling thread's looper, here the UI thread,
        // so the delayed runnable runs there too.
        Handler handler = new Handler();
        handler.postDelayed(new LoginFinishRunnable(this), 100);
    }
}
