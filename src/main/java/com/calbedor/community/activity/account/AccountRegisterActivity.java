/*
 * Registration screen where the user types a phone number, requests a verification code and then
 * submits. PhoneCodePresenter sends the code request and calls back through PhoneCodeView
 * (showCountdown, enableVerifyButton, fillVerifyCode), while RegisterPresenter performs the
 * registration. Both buttons start disabled, and one shared TextWatcher observes both inputs. An
 * Event_OnLoginComplete delivered by the event bus closes the screen.
 */
package com.calbedor.community.activity.account;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.contract.UserView;
import com.calbedor.community.model.model.MobileValidCodeModel;
import com.calbedor.community.model.model.eventmodel.Event_OnLoginComplete;
import com.calbedor.community.presenter.account.PhoneCodePresenter;
import com.calbedor.community.presenter.account.PhoneCodeView;
import com.calbedor.community.presenter.account.RegisterPresenter;

/**
 * 注册
 */
public class AccountRegisterActivity extends ToolBarActivity implements UserView, PhoneCodeView {

    //验证码
    @Bind(R.id.account_register_verification_code_get)
    TextView mBtn_VertifyCode;

    @Bind(R.id.account_register_verification_code)
    EditText mEdit_VertifyCode;

    @Bind(R.id.account_register_phone_num)
    EditText mEdit_PhoneNum;

    //下一步
    @Bind(R.id.account_register_btn)
    Button mBtn_Next;

    /**
     * One watcher instance, created with this activity at field initialisation, is added to both
     * the phone and code inputs.
     */
    TextWatcher textWatcher = new PhoneVerifyTextWatcher(this);

    ColorStateList verifyCodeTextColors;
    PhoneCodePresenter codePresenter;
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the flag is already set when the base class's onCreate
        // runs.
        setEventBusEnabled(true);
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.account_register_activity);

        // Fills the @Bind fields; any use of them before this line would find null.
        ButterKnife.bind(this);

        //标题
        setTitle(R.string.register);
        codePresenter = new PhoneCodePresenter(this, this);
        registerPresenter = new RegisterPresenter(this, this);

        // Captures the enabled text colors before initButtonStates overwrites them, so
        // enableVerifyButton can restore them later.
        verifyCodeTextColors = mBtn_VertifyCode.getTextColors();
        initButtonStates();
    }

    /**
     * Disables both buttons with the grey color and disabled background; the watchers are added
     * only after that.
     */
    private void initButtonStates() {
        mBtn_VertifyCode.setEnabled(false);
        mBtn_VertifyCode.setTextColor(getResources().getColor(R.color.c_9_cccccc));
        mBtn_VertifyCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));

        mBtn_Next.setEnabled(false);
        mBtn_Next.setTextColor(getResources().getColor(R.color.c_9_cccccc));
        mBtn_Next.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));

        mEdit_PhoneNum.addTextChangedListener(textWatcher);
        mEdit_VertifyCode.addTextChangedListener(textWatcher);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            hideKeyboard();
            trackPageView("1002001");
            // Finishing runs 100 ms after hideKeyboard instead of immediately.
            new Handler().postDelayed(new FinishActivityRunnable(this), 100);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.account_register_phone_num_clean, R.id.account_register_verification_code_get, R.id.account_register_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_register_phone_num_clean:
                mEdit_PhoneNum.setText("");
                break;
            case R.id.account_register_verification_code_get:
                trackPageView("1002002");
                // Sends whatever text the phone field holds, unchecked, and leaves validation to
                // the presenter.
                codePresenter.sendCode(mEdit_PhoneNum.getText().toString());
                break;
            case R.id.account_register_btn:
                trackPageView("1002003");
                // Submission is blocked unless the presenter reports a code request, then unless
                // its result is present.
                if (!codePresenter.isRequesting()) {
                    ToastUtils.showCustom("请先获取验证码");
                    return;
                }
                MobileValidCodeModel model = codePresenter.getValidCode();
                if (model == null) {
                    ToastUtils.showCustom("请等验证码获取完成");
                    return;
                }

                // Rejects the submit when the field was edited after the request, for example a
                // code fetched for one number and the field later changed to another.
                if (!model.getMobile_number().equals(mEdit_PhoneNum.getText().toString())) {
                    ToastUtils.showCustom("获取验证码手机号与当前手机号不一致");
                    return;
                }

                if (TextUtils.isEmpty(mEdit_VertifyCode.getText().toString())) {
                    ToastUtils.showCustom("验证码不能为空");
                    return;
                }

                // Submits the phone number, the id of the code record returned by the presenter
                // and the code the user typed.
                registerPresenter.register(mEdit_PhoneNum.getText().toString(), codePresenter.getValidCode().getId(), mEdit_VertifyCode.getText().toString());
                break;
        }
    }

    /**
     * The presenter supplies msg, which replaces the button label for the duration of the
     * countdown.
     */
    @Override
    public void showCountdown(String msg) {
        // Stays disabled for the whole countdown so another code cannot be requested until
        // enableVerifyButton runs.
        mBtn_VertifyCode.setEnabled(false);
        mBtn_VertifyCode.setText(msg);
        mBtn_VertifyCode.setTextColor(getResources().getColor(R.color.c_9_cccccc));
        mBtn_VertifyCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_disable_bg));
    }

    @Override
    public void enableVerifyButton() {
        mBtn_VertifyCode.setText("获取验证码");
        mBtn_VertifyCode.setEnabled(true);
        // Restores the colors saved in onCreate, undoing the grey set by initButtonStates and
        // showCountdown.
        mBtn_VertifyCode.setTextColor(verifyCodeTextColors);
        mBtn_VertifyCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_get_verification_code_bg));
    }

    @Override
    public void fillVerifyCode(String verifyCode) {
        // setText on this field also fires the shared textWatcher, just as typing the code would.
        mEdit_VertifyCode.setText(verifyCode);
    }

    @Override
    public String getPageId() {
        return "1002000";
    }

    /**
     * The event bus runs this on the main thread; the activity finishes whatever the event holds.
     */
    public void onEventMainThread(final Event_OnLoginComplete event) {
        finish();
    }
}
