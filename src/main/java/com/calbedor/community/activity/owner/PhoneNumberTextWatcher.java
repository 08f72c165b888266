/*
 * Switches the get-code button between two looks (enabled state, text colour and background) on
 * every edit, based on whether the whole input is eleven digits. A presenter check runs first, and
 * while it reports waiting, edits leave the button untouched.
 */
package com.calbedor.community.activity.owner;

import android.text.Editable;
import android.text.TextWatcher;

import com.calbedor.community.R;

import java.util.regex.Pattern;

/**
 * 手机绑定 -- 输入 11 位手机号后才能获取验证码（倒计时中不改按钮）
 */
class PhoneNumberTextWatcher implements TextWatcher {
    final BindPhoneActivity activity;

    PhoneNumberTextWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Returning early keeps an edit from overwriting the button state set during the
        // countdown.
        if (activity.presenter.isWaiting()) return;
        // matches needs the whole string to fit. "12345678901" enables the button, while
        // "1234567890", "+8612345678901" or any text with spaces or dashes disables it.
        if (Pattern.matches("^\\d{11}$", editable.toString())) {
            activity.getCodeView.setEnabled(true);
            // The activity's saved defaultTextColors bring back the enabled text colour.
            activity.getCodeView.setTextColor(activity.defaultTextColors);
            activity.getCodeView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.textview_get_verification_code_bg));
        } else {
            activity.getCodeView.setEnabled(false);
            activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.c_9_cccccc));
            activity.getCodeView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));
        }
    }
}
