/*
 * Watches the phone field on the supplement-info screen and, as the text changes, switches the
 * verification-code button between enabled and disabled styles. Only afterTextChanged does any
 * work.
 */
package com.calbedor.community.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.calbedor.community.R;

import java.util.regex.Pattern;

/**
 * 完善信息 -- 手机号输入监听
 */
class SupplementPhoneWatcher implements TextWatcher {
    final AccountSupplementInfoActivity activity;

    SupplementPhoneWatcher(AccountSupplementInfoActivity accountSupplementInfoActivity) {
        this.activity = accountSupplementInfoActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // While the code presenter reports it is waiting, the button is left as it is, so typing
        // cannot re-enable it before the wait ends.
        if (activity.codePresenter.isWaiting()) return;
        // The button is enabled only when the whole text is exactly eleven ASCII digits. For
        // example, "12345678901" passes, while twelve digits or a dash inside fails.
        if (!Pattern.matches("^\\d{11}$", editable.toString())) {
            activity.mBtnVertifyCode.setEnabled(false);
            activity.mBtnVertifyCode.setTextColor(activity.getResources().getColor(R.color.c_9_cccccc));
            activity.mBtnVertifyCode.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));
        } else {
            activity.mBtnVertifyCode.setEnabled(true);
            // defaultTextColors is the activity's stored normal color, which brings back the look
            // that the disabled branch replaced with grey.
            activity.mBtnVertifyCode.setTextColor(activity.defaultTextColors);
            activity.mBtnVertifyCode.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.textview_get_verification_code_bg));
        }

    }
}
