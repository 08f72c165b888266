/*
 * Login screen offering phone verification-code login, QQ, WeChat and Weibo login, and a separate
 * account login screen. The three presenters are created and registered before super.onCreate, and
 * ButterKnife binds fields and onClick after the layout is set. PhoneCodePresenter sends codes and
 * drives the code button through showCountdown, enableVerifyButton and fillVerifyCode;
 * RegisterPresenter submits phone, code id and code; SocialLoginPresenter runs social login. Event
 * handlers finish the screen on a completed login or pass bound-phone data on to the social
 * presenter.
 */
package com.calbedor.community.activity.account;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.MobileValidCodeModel;
import com.calbedor.community.model.model.eventmodel.AutohomeLoginEvent;
import com.calbedor.community.model.model.eventmodel.BindPhoneSuccessEvent;
import com.calbedor.community.model.model.eventmodel.Event_OnLoginComplete;
import com.calbedor.community.presenter.account.PhoneCodePresenter;
import com.calbedor.community.presenter.account.PhoneCodeView;
import com.calbedor.community.presenter.account.RegisterPresenter;
import com.calbedor.community.presenter.account.SocialLoginPresenter;
import com.calbedor.community.presenter.account.SocialLoginView;
import com.calbedor.community.contract.UserView;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class AccountLoginActivity extends ToolBarActivity implements UserView, SocialLoginView, PhoneCodeView{
	public static final String PAGE_NAME = "注册登陆-登陆";
	/**
	 * Returned by getPageId as this screen's page identifier.
	 */
	public static final String PAGE_ID = "1001000";
	public static final String LOGIN_USER_INFO_KEY = "Login_User_Info";



	private SocialLoginPresenter socialLoginPresenter;
	
	@Bind(R.id.account_login_verification_code_get) TextView mBtn_VertifyCode;
    @Bind(R.id.account_login_verification_code) EditText mEdit_VertifyCode;
    @Bind(R.id.account_login_phone_num) EditText mEdit_PhoneNum;
    @Bind(R.id.account_login_social_qq) TextView mBtn_QQLogin;
	@Bind(R.id.account_login_social_weixin) TextView mBtn_WeixinLogin;
	@Bind(R.id.account_login_social_weibo) TextView mBtn_WeiboLogin;
	@Bind(R.id.account_login_autohome) TextView mBtn_AutohomeLogin;
 
    PhoneCodePresenter loginPresenter;
    RegisterPresenter validCodePresenter;
    /**
     * Captured in onCreate before initViews greys the code button, so enableVerifyButton can
     * restore the button's original colors.
     */
    ColorStateList defaultTextColor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		loginPresenter = new PhoneCodePresenter(this,this);
		validCodePresenter = new RegisterPresenter(this,this);
		socialLoginPresenter = new SocialLoginPresenter(this,this);

		setEventBusEnabled(true);
		addPresenter(socialLoginPresenter);
		addPresenter(loginPresenter);
		addPresenter(validCodePresenter);
		super.onCreate(savedInstanceState);
        setContentViewById(R.layout.account_login_activity);
        // Must follow setContentViewById, because the bound views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

        setTitle(R.string.login);

        getToolBar().getLeftView().setOnClickListener(new LoginClickWithDelay(this));

        TextView actionView = getToolBar().addRightText(R.string.register);
        actionView.setOnClickListener(new RegisterNavClickListener(this));

        defaultTextColor = mBtn_VertifyCode.getTextColors();
        initViews();
	}
    protected void initViews(){
		// The code button starts disabled and grey, matching the look showCountdown applies, until
		// enableVerifyButton turns it on.
		mBtn_VertifyCode.setEnabled(false);
		mBtn_VertifyCode.setTextColor(getResources().getColor(R.color.c_9_cccccc));
		mBtn_VertifyCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));

		mEdit_PhoneNum.addTextChangedListener(new LoginPhoneWatcher(AccountLoginActivity.this));
    }
    
    @OnClick({R.id.account_login_phone_num_clean, R.id.account_login_verification_code_get, R.id.account_login_btn, 
    	R.id.account_login_social_qq, R.id.account_login_social_weixin, R.id.account_login_social_weibo, R.id.account_login_autohome})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_login_phone_num_clean:
                mEdit_PhoneNum.setText("");
                break;
            case R.id.account_login_verification_code_get:
				trackPageView("1001002");
                loginPresenter.sendCode(mEdit_PhoneNum.getText().toString());
                break;
            case R.id.account_login_btn:
                // Login checks run in order: a code must have been requested, the code response
                // must have arrived, its phone number must match the field, and the code field
                // must not be empty; only then is loginByCode called.
                if (!loginPresenter.isRequesting()) {
                    ToastUtils.showCustom("请先获取验证码");
                } else {
                    MobileValidCodeModel codeModel = loginPresenter.getValidCode();
                    if (codeModel == null) {
                        ToastUtils.showCustom("请等验证码获取完成");
                    } else {
                        // Catches a number edited after the code was requested, e.g. a code sent
                        // to one number while the field now holds another.
                        if (codeModel != null && !codeModel.getMobile_number().equals(mEdit_PhoneNum.getText().toString())) {
                            ToastUtils.showCustom("获取验证码手机号与当前手机号不一致");
                        } else if (TextUtils.isEmpty(mEdit_VertifyCode.getText().toString())) {
                            ToastUtils.showCustom("验证码不能为空");
                        }else{
							trackPageView("1001003");
                            validCodePresenter.loginByCode(mEdit_PhoneNum.getText().toString(),loginPresenter.getValidCode().getId(),mEdit_VertifyCode.getText().toString());
                        }
                    }
                }
                break;
			case R.id.account_login_autohome:
				startActivity(new Intent(this, AutohomeLoginActivity.class));
				break;
			//QQ登录
			case R.id.account_login_social_qq:
				trackPageView("1001005");
				socialLoginPresenter.login(SHARE_MEDIA.QQ);

				break;
			//微信登录
			case R.id.account_login_social_weixin:
				trackPageView("1001006");
				socialLoginPresenter.login(SHARE_MEDIA.WEIXIN);
				break;
			//新浪登录
			case R.id.account_login_social_weibo:
				trackPageView("1001007");
				socialLoginPresenter.login(SHARE_MEDIA.SINA);

				break;
			default:
            break;

        }
    }


	@Override
	public void showCountdown(String text) {
		mBtn_VertifyCode.setEnabled(false);
		mBtn_VertifyCode.setText(text);

		mBtn_VertifyCode.setTextColor(getResources().getColor(R.color.c_9_cccccc));
		mBtn_VertifyCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));

	}

	@Override
	public void enableVerifyButton() {
		mBtn_VertifyCode.setEnabled(true);
		mBtn_VertifyCode.setText("获取验证码");
		mBtn_VertifyCode.setTextColor(defaultTextColor);

		mBtn_VertifyCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_bg));
	}
	@Override
	public void fillVerifyCode(String code) {
		mEdit_VertifyCode.setText(code);
		mEdit_VertifyCode.requestFocus();
	}
	/**
	 * A completed login, whichever path produced it, closes this screen.
	 */
	public void onEventMainThread(Event_OnLoginComplete loginComplete) {
		finish();
	}

	public void onEventMainThread(BindPhoneSuccessEvent event) {
		// Phone data from a bind is handed to the social presenter to continue the pending social
		// login.
		socialLoginPresenter.onPhoneBound(event.getData());
	}

	/**
	 * An account login whose account has a phone number goes on the same way.
	 */
	public void onEventMainThread(AutohomeLoginEvent event) {
		socialLoginPresenter.onPhoneBound(event.getData());
	}

	@Override
	public String getPageId() {
		return AccountLoginActivity.PAGE_ID;
	}

	/**
	 * 禁用QQ按钮
	 */
	@Override
	public void disableQqIcon() {

		this.mBtn_QQLogin.setEnabled(false);
		Drawable drawable = getResources().getDrawable(R.drawable.icon_share_qq_disabled);
		drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		this.mBtn_QQLogin.setCompoundDrawables(null, drawable, null, null);

	}

	@Override
	public void disableWeixinIcon() {

		this.mBtn_WeixinLogin.setEnabled(false);
		Drawable drawable = getResources().getDrawable(R.drawable.icon_share_weixin_disabled);
		drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		this.mBtn_WeixinLogin.setCompoundDrawables(null, drawable, null, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsumed;
		if(keyCode == KeyEvent.KEYCODE_BACK ){

			// Back cancels a pending code login before finishing, instead of leaving it to the
			// base class.
			validCodePresenter.cancel();
			finish();
			isConsumed = true;
		} else {
			isConsumed = super.onKeyDown(keyCode, event);
		}
		return isConsumed;
	}

}
