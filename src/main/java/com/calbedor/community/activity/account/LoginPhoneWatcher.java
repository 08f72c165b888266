/*
 * Watches the phone field on the account login screen and, as the text changes, switches the
 * verification-code button between enabled and disabled styles. Only afterTextChanged does any
 * work.
 */
package com.calbedor.community.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.calbedor.community.R;

import java.util.regex.Pattern;

/**
 * 登录活动中的电话号码输入监听
 */
class LoginPhoneWatcher implements TextWatcher {
    final AccountLoginActivity activity;

    LoginPhoneWatcher(AccountLoginActivity accountLoginActivity) {
        this.activity = accountLoginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // During the login presenter's countdown the button is left as it is, so editing the
        // number cannot re-enable it early.
        if (activity.loginPresenter.isCountingDown()) {
            return;
        }
        // Any text other than exactly eleven ASCII digits disables the button. For example, ten
        // digits or "1234567890a" disables it, and "12345678901" enables it.
        if (!Pattern.matches("^\\d{11}$", editable.toString())) {
            activity.mBtn_VertifyCode.setEnabled(false);
            activity.mBtn_VertifyCode.setTextColor(activity.getResources().getColor(R.color.c_9_cccccc));
            activity.mBtn_VertifyCode.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));
        } else {
            activity.mBtn_VertifyCode.setEnabled(true);
            // defaultTextColor is the activity's stored normal color, which puts back the look
            // that the disabled branch replaced with grey.
            activity.mBtn_VertifyCode.setTextColor(activity.defaultTextColor);
            activity.mBtn_VertifyCode.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.textview_get_verification_code_bg));
        }
    }
}
