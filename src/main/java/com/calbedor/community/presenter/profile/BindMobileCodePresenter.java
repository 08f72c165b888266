/*
 * Drives the send-verification-code button for binding a mobile number. Either request method
 * records the number, sets the button text and sends a request with the presenter itself as the
 * callback. onSuccess stores the returned BindMobileCodeModel, reports its generater_id to the
 * view and starts a CodeCountDownTimer; the timer's ticks set waiting and update the button until
 * onFinish resets it. onFailure and onDestroy clear the state, and the view can read the
 * requesting and waiting flags.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.calbedor.community.R;
import com.calbedor.community.api.UserRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.contract.UserFollowView;
import com.calbedor.community.model.model.BindMobileCodeModel;
import com.calbedor.community.model.model.UserInfoModel;

public class BindMobileCodePresenter extends BaseComponent implements ResultCallback<NetModel<BindMobileCodeModel>> {
	Context context;
	BindMobileCodeModel bindResult;
	/**
	 * Replaced on each successful request, and cancelled in onDestroy so no tick reaches a
	 * destroyed view.
	 */
	CountDownTimer countDownTimer;
	private static int countdownSeconds = 0;
	private static int initialCountdown = 60;
	private String mobile;
	private boolean requesting = false;
	private boolean cancelled = false;
	boolean waiting = false;
	UserFollowView view;
	UserInfoModel userInfo;

	public BindMobileCodePresenter(Context paramContext,
			UserFollowView paramUserFollowView) {
		this.view = paramUserFollowView;
		this.context = paramContext;
		countdownSeconds = initialCountdown;
		this.cancelled = false;
	}
	
	public void requestCode(String paramString) {
		this.requesting = true;
		this.cancelled = false;
		this.mobile = paramString;
		this.userInfo = UserSession.getInstance().loadUserInfo();
		// The bind-code request needs the logged-in user's ticket; without cached user info a
		// toast is shown and the button is reset.
		if (this.userInfo != null) {
			this.view.setCodeButtonText("获取验证码");
			UserRepository.getInstance().sendBindMobileCode(paramString, this.userInfo.getUc_ticket(), this);
		} else {
			ToastUtils.showCustom(this.context.getResources().getString(R.string.no_userinfo_desc));
			this.view.resetCodeButton();
		}
	}
	
	public void requestCodeForMobile(String paramString1, String paramString2) {
		this.requesting = true;
		this.cancelled = false;
		this.mobile = paramString1;
		// Here the caller supplies the second value, and an empty one is rejected the same way as
		// missing user info.
		if (!TextUtils.isEmpty(paramString2)) {
			this.view.setCodeButtonText("获取验证码");
			UserRepository.getInstance().bindMobile(paramString1, paramString2, this);
		} else {
			ToastUtils.showCustom(this.context.getResources().getString(R.string.no_userinfo_desc));
			this.view.resetCodeButton();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.countDownTimer != null) {
			this.countDownTimer.cancel();
		}
		this.cancelled = true;
	}

	public BindMobileCodeModel getBindResult() {
		return this.bindResult;
	}

	@Override
	public void onSuccess(NetModel<BindMobileCodeModel> result) {
		this.bindResult = result.getResult();
		if (this.bindResult != null) {
			this.view.onCodeSent(this.bindResult.generater_id);
			// Sixty seconds with one-second ticks, so the button counts down about 60 times before
			// onFinish resets it.
			this.countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);
			this.countDownTimer.start();
		} else {
			this.waiting = false;
			this.view.resetCodeButton();
		}
	}

	@Override
	public void onFailure(Exception e) {
		e.printStackTrace();
		// The exception message is shown directly as the toast text.
		ToastUtils.showCustom(e.getMessage());
		this.cancelled = true;
		this.bindResult = null;
		this.requesting = false;
		this.waiting = false;
		this.view.resetCodeButton();
	}
	
	public boolean isRequesting() {
		return requesting;
	}

	public boolean isWaiting() {
		return waiting;
	}
}
