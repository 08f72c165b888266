/*
 * Updates the registration screen's two buttons after each text change. It reads both the phone
 * field and the code field from the activity, whichever field changed, so one watcher instance can
 * serve both fields. The verify-code button follows the phone field unless a countdown is running,
 * and the next button needs both fields to be valid.
 */
package com.calbedor.community.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.calbedor.community.R;

import java.util.regex.Pattern;

/**
 * 输入手机号和验证码输入框改变文字的观察者
 */
class PhoneVerifyTextWatcher implements TextWatcher {

    final AccountRegisterActivity activity;

	PhoneVerifyTextWatcher(AccountRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * While the presenter reports a countdown, the verify-code button is left as the countdown set
	 * it. Otherwise it is enabled only for exactly 11 digits: "12345678901" enables it, while
	 * "1234567890" or any letter keeps it disabled.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// 验证码倒计时接口调用的标识符
		if (!activity.codePresenter.isCountingDown()) {
			// 手机类型判断
			boolean phoneMatcher = Pattern.matches(
					"^\\d{11}$", activity.mEdit_PhoneNum.getText().toString());
			// 判断标识符(true为可以点击)
			if (phoneMatcher == false) {
				activity.mBtn_VertifyCode.setEnabled(false);
				activity.mBtn_VertifyCode.setTextColor(activity.getResources().getColor(R.color.c_9_cccccc));
				activity.mBtn_VertifyCode
						.setBackgroundDrawable(activity
								.getResources()
								.getDrawable(
										R.drawable.textview_get_verification_code_disable_bg));
			} else {
				activity.mBtn_VertifyCode.setEnabled(true);
				activity.mBtn_VertifyCode.setTextColor(activity.verifyCodeTextColors);
				activity.mBtn_VertifyCode.setBackgroundDrawable(activity
						.getResources().getDrawable(
								R.drawable.textview_get_verification_code_bg));
			}
		}

		// This check runs even during a countdown. The next button needs an 11-digit phone and a
		// code of at least 4 characters: phone 12345678901 with code "123" stays disabled, and
		// with "1234" it is enabled.
		if (Pattern.matches("^\\d{11}$", activity.mEdit_PhoneNum
				.getText().toString())
				&& activity.mEdit_VertifyCode.getText().length() >= 4) {
			activity.mBtn_Next.setEnabled(true);
			activity.mBtn_Next.setTextColor(activity.getResources().getColor(R.color.c_13_ffffff));
			activity.mBtn_Next.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.btn_login_normal_bg));
		} else {
			activity.mBtn_Next.setEnabled(false);
			activity.mBtn_Next.setTextColor(activity.getResources().getColor(R.color.c_9_cccccc));
			activity.mBtn_Next.setBackgroundDrawable(activity
					.getResources()
					.getDrawable(
							R.drawable.textview_get_verification_code_disable_bg));
		}
	}

}
